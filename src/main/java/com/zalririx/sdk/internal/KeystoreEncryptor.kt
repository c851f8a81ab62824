/*
 * Decrypts strings with an RSA private key kept in the Android Keystore under a fixed alias. The
 * key pair is found or generated lazily on first use, and an exception during that step is logged
 * and leaves the pair null. decryptTokens splits its input on "&", Base64-decodes and decrypts
 * each piece with RSA/ECB/PKCS1Padding, and concatenates the plaintexts. timedCall logs the
 * duration of each step.
 */
package com.zalririx.sdk.internal

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

class KeystoreEncryptor {

    /**
     * Because the exception is caught inside the initializer, a failure is stored as null and this
     * instance never retries key lookup or creation.
     */
    private val keyPair by lazy {
        try {
            getKeyPairFrom(getKeyStore())
        } catch (e: Exception) {

            Log.e("SharedPrefEncryptor", "Error creating/retrieving keypair", e)
            null
        }
    }

    private fun <T> timedCall(message: String, call: () -> T): T {
        val startTime = System.currentTimeMillis()
        try {
            return call()
        } finally {
            // Logging in finally records the elapsed time even when the call throws, and the
            // exception still propagates to the caller.
            Log.d("SharedPrefEncryptor", "$message: ${System.currentTimeMillis() - startTime}")
        }
    }

    private fun decryptBase64(value: String): String {
        val cipher = createCipher()
        cipher.init(Cipher.DECRYPT_MODE, currentKeyPair()?.private)
        return String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)))
    }

    private fun getKeyStore():KeyStore {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore provider must be loaded, with a null parameter, before its aliases
        // can be queried.
        keyStore.load(null)
        return keyStore
    }

    fun decryptTokens(data: String) =
        timedCall("decrypt") {
            // Each "&"-separated piece is decrypted as its own RSA block, and the results are
            // joined with no separator; for example, "A&B" yields decrypt(A) followed by
            // decrypt(B).
            data.split("&").joinToString("") { decryptBase64(it) }
        }

    private fun createKeyPair(): KeyPair {
        val generator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"
        )
        initKeyGenerator(generator, KEY_ALIAS)
        return timedCall("generateKeyPair") {
            generator.generateKeyPair()
        }
    }

    private fun getKeyPairFrom(keyStore: KeyStore): KeyPair? =
        if (!keyStore.containsAlias(KEY_ALIAS))
            createKeyPair()
        else
            getValidKeyPair(keyStore)

    private fun getValidKeyPair(keyStore: KeyStore) =
        timedCall("getValidKeyPair") {
            // The key is read without a password, and a missing certificate yields a null pair
            // rather than an exception.
            val privateKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey
            val publicKey = keyStore.getCertificate(KEY_ALIAS)?.publicKey
            publicKey?.let { KeyPair(it, privateKey) }
        }

    private fun initKeyGenerator(generator: KeyPairGenerator, alias: String) {
        val parameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).run {
            setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            build()
        }
        generator.initialize(parameterSpec)
    }

    private fun currentKeyPair() = keyPair
    private fun createCipher() = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    companion object {
        private const val KEY_ALIAS = "ZalririxAuthToken"
    }
}
