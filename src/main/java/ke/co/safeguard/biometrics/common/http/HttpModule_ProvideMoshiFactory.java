/*
 * Supplies the app's Moshi instance to the dependency graph by delegating to
 * HttpModule.INSTANCE.provideMoshi(). One shared factory object is kept in a holder class that
 * loads on first use.
 */
package ke.co.safeguard.biometrics.common.http;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static HttpModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws NullPointerException if the module method returns null.
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final HttpModule_ProvideMoshiFactory INSTANCE = new HttpModule_ProvideMoshiFactory();
  }
}
