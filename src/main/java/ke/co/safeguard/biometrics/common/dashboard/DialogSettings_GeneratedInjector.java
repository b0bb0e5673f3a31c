/*
 * Declares the hook that injects dependencies into the settings dialog.
 */
package ke.co.safeguard.biometrics.common.dashboard;

public interface DialogSettings_GeneratedInjector {
  void injectDialogSettings(DialogSettings dialogSettings);
}
