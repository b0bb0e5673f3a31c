/*
 * Registers the app module's binding mapper so that lookups delegate to it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ke.co.safeguard.biometrics.DataBinderMapperImpl());
  }
}
