package ke.co.safeguard.biometrics;

/**
 * Empty marker class.
 */
public class DataBindingTriggerClass {

}
