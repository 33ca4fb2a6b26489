// Stand-in for the support library's android.support.annotation.NonNull (not served here).
package android.support.annotation;

public @interface NonNull {
}
