package unnamed;

/**
 * The one monitor that guards all render-thread state.
 */
public final class GLThreadManager {
}
