package norlevex

import android.content.Context

/**
 * Returns the shared ServiceLocator, creating and storing it on the first call under a lock on
 * this provider.
 */
class HealthSdkProvider {
  fun getInstance(context: Context): ServiceLocator =
      synchronized(this) { ServiceLocator.instance ?: ServiceLocator(context).also { ServiceLocator.instance = it } }
}
