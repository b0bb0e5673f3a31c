/*
 * Callbacks for moving forward with data or moving back.
 */
package ke.co.safeguard.biometrics.common.adapter

interface OnStepListener<T> {
    fun onNext(data: T): String?
    fun onBack(): Boolean
}
