/*
 * Integer ids for bindable properties, named in DataBinderMapperImpl's lookup.
 */
package ke.co.safeguard.biometrics;

public class BR {
    public static final int _all = 0;
    public static final int enabled = 1;
}
