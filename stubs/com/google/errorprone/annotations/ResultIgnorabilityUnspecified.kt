// Stands in for the marker annotation that Google's own builds put on methods whose result may or may
// not be ignored (app/support/PackageInfoProvider uses it). The served error_prone_annotations jar
// does not hold it; it marks, and does nothing.
package com.google.errorprone.annotations

@Retention(AnnotationRetention.BINARY)
annotation class ResultIgnorabilityUnspecified
