// Stands in for the SDK's backend server: the host names, files and JVM properties that let the
// SDK's built-in https URLs reach StubBackendServer, and the certificate it serves them with.
package io.prirotec.sdk.samsung.stub.server

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

object StubServerSetup {

    /** The host names of the SDK's base URLs, as its code writes them in plain text. */
    val HOST_NAMES: List<String> = listOf(
        "api.sdk.example",
        "api.sdk.dev.example",
        "api.sdk.review.example",
        "api.sdk-sandbox.example",
        "api.sdk.backend.example",
        "api.sdk.backend-dev.example",
        "api.sdk.backend-review.example",
        "api.logs.example",
        "api.logs.dev.example",
        "api.logs.review.example",
    )

    /** Checked-in hosts file mapping HOST_NAMES (and localhost) to this machine; relative to the project. */
    const val HOSTS_FILE = "stubs/backend-server/hosts"

    /** Where the server writes the trust store when javax.net.ssl.trustStore is not set; relative to the project. */
    const val TRUST_STORE = "target/stub-server/truststore.jks"
    const val TRUST_STORE_PASSWORD = "changeit"
    const val TRUST_STORE_TYPE = "JKS"

    private const val KEY_STORE_NAME = "server-key.p12"
    private const val ALIAS = "stub-backend-server"

    /**
     * The properties the JVM must be started with. jdk.net.hosts.file is read at the JVM's first
     * name lookup, so these belong on the command line (surefire argLine), not in System.setProperty.
     */
    fun systemProperties(projectDir: File = File(".")): Map<String, String> = linkedMapOf(
        "jdk.net.hosts.file" to File(projectDir, HOSTS_FILE).absoluteFile.normalize().path,
        "javax.net.ssl.trustStore" to File(projectDir, TRUST_STORE).absoluteFile.normalize().path,
        "javax.net.ssl.trustStorePassword" to TRUST_STORE_PASSWORD,
        "javax.net.ssl.trustStoreType" to TRUST_STORE_TYPE,
    )

    /** systemProperties as JVM options, e.g. for a surefire argLine or a scratch `java` command. */
    fun argLine(projectDir: File = File(".")): String =
        systemProperties(projectDir).entries.joinToString(" ") { "-D${it.key}=${it.value}" }

    /** The trust store the JVM reads: javax.net.ssl.trustStore if set, else TRUST_STORE. */
    fun trustStoreFile(): File = File(System.getProperty("javax.net.ssl.trustStore") ?: TRUST_STORE)

    internal fun password(): CharArray =
        (System.getProperty("javax.net.ssl.trustStorePassword") ?: TRUST_STORE_PASSWORD).toCharArray()

    /**
     * The server's key, kept beside the trust store. Key and trust store are made together (keytool,
     * then the certificate copied into the trust store) when either is missing or the certificate
     * does not name every host; otherwise the ones on disk are reused, so clients already built in
     * this JVM keep trusting the server across restarts.
     */
    @Synchronized
    internal fun serverKeyStore(): KeyStore {
        val trustFile = trustStoreFile().absoluteFile
        val keyFile = File(trustFile.parentFile, KEY_STORE_NAME)
        loadMatching(keyFile, trustFile)?.let { return it }

        trustFile.parentFile.mkdirs()
        val pw = password()
        val tmpKey = File(trustFile.parentFile, "$KEY_STORE_NAME.tmp").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", ALIAS,
            "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA",
            "-validity", "3650", "-dname", "CN=$ALIAS",
            "-ext", "SAN=" + HOST_NAMES.joinToString(",") { "dns:$it" },
            "-storetype", "PKCS12", "-keystore", tmpKey.path,
            "-storepass", String(pw), "-keypass", String(pw),
        ).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            error("keytool failed: $output")
        }
        val keyStore = KeyStore.getInstance("PKCS12").apply { tmpKey.inputStream().use { load(it, pw) } }

        val trustStore = KeyStore.getInstance(TRUST_STORE_TYPE).apply { load(null, pw) }
        trustStore.setCertificateEntry(ALIAS, keyStore.getCertificate(ALIAS))
        val tmpTrust = File(trustFile.parentFile, trustFile.name + ".tmp")
        tmpTrust.outputStream().use { trustStore.store(it, pw) }

        Files.move(tmpKey.toPath(), keyFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        Files.move(tmpTrust.toPath(), trustFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        return keyStore
    }

    private fun loadMatching(keyFile: File, trustFile: File): KeyStore? = try {
        if (!keyFile.isFile || !trustFile.isFile) {
            null
        } else {
            val pw = password()
            val keyStore = KeyStore.getInstance("PKCS12").apply { keyFile.inputStream().use { load(it, pw) } }
            val trustStore = KeyStore.getInstance(TRUST_STORE_TYPE).apply { trustFile.inputStream().use { load(it, pw) } }
            val cert = keyStore.getCertificate(ALIAS) as X509Certificate
            val names = cert.subjectAlternativeNames.orEmpty().map { it[1].toString() }
            if (names.containsAll(HOST_NAMES) && trustStore.getCertificate(ALIAS) == cert) keyStore else null
        }
    } catch (e: Exception) {
        null
    }
}
