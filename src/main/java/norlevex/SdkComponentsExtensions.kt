/*
 * Builds the Samsung Health repository, suspending until both repository values are available, the
 * summary one first.
 */
package norlevex

suspend fun SdkComponents.createSamsungHealthRepository(): SamsungHealthRepository =
  SamsungHealthRepository(
    healthDataReader,
    authorizationRepo.awaitValue(),
    remoteLogger.awaitValue()
  )
