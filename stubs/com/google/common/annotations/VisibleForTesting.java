// Stand-in for Guava's com.google.common.annotations.VisibleForTesting (marker annotation only).
package com.google.common.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface VisibleForTesting {
}
