/*
 * Maps one untyped input to an untyped output.
 */
package unnamed;

public interface ExtraHandler {
    Object apply(Object input);
}
