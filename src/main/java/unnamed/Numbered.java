/*
 * A contract for any type that exposes an integer through getNumber.
 */
package unnamed;

public interface Numbered {
    int getNumber();
}
