/*
 * A final subclass of H0.a_2 that declares no members of its own.
 */
package app.anim;

public final class SpringAnimation extends H0.a_2 {
}
