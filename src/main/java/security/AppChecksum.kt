/*
 * Computes a digest of the app's own signing certificate for code that compares it with a known
 * value.
 */
package security

import android.content.pm.PackageManager
import android.os.Build
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.security.MessageDigest

/**
 * The SHA-1 digest of the app's first signing certificate; empty when the app has none.
 */
object AppChecksum {
    /**
     * Returns 20 bytes from SHA-1 when the app has a certificate, and an empty array when it has
     * none.
     */
    @JvmStatic
    fun calculate(): ByteArray {
        val app = ApplicationDelegateBase.getInstance()
        // Android 28 and later report signers through signingInfo; older versions have only the
        // deprecated signatures field.
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // A missing signingInfo or an empty list of signers both lead here and give an empty
        // array.
        val first = signatures?.firstOrNull() ?: return ByteArray(0)
        // Hashes the certificate's encoded bytes, not the APK.
        return MessageDigest.getInstance("SHA-1").digest(first.toByteArray())
    }
}
