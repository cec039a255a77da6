/*
 * Stand-in for the support library's search query listener (obfuscated as bs): a is called on
 * submit, b on each change of the text.
 */
package android.support.v7.widget;

public interface bs {
    boolean a(String query);

    boolean b(String query);
}
