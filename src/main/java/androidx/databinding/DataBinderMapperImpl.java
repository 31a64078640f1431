/*
 * Registers the app package's own mapper, so binding lookups through this merged mapper can reach
 * its layouts.
 */
package androidx.databinding;

/** The app's merged mapper, which the data binding compiler generates in a Gradle build. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selvavio.liangdeng.DataBinderMapperImpl());
  }
}
