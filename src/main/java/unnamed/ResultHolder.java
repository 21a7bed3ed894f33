/*
 * An empty, non-final class; CallbackAdapter kind 7 returns its instances unchanged.
 */
package unnamed;

public class ResultHolder {
}
