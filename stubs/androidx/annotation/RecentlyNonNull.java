/*
 * Stand-in for androidx.annotation.RecentlyNonNull, which ships only in the Android SDK's android.jar
 * (not in Robolectric's android-all jar nor in the androidx.annotation artifact): a marker with no members.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
