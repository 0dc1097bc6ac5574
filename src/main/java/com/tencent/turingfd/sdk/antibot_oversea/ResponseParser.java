/*
 * Parses a length-prefixed blob into a certificate token record, runs a key-store check, and binds
 * a remote service and waits for its result. parseResponse reads a 4-byte little-endian length, a
 * JSON body of that size and a trailing block. verifyKeyStore finds a security provider by name
 * prefix and ensures a per-uid key pair exists. It then reads a token from the certificate chain,
 * or by passing the stored key's encoded bytes through parseResponse. bindOaidService works with
 * ServiceWaiter: a shared AtomicReference holds a default failure, the connection side replaces it
 * and notifies a lock object, and the caller waits at most 5 seconds.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import app.compat.CompatHolder;
import app.task.TextBuffer;

public abstract class ResponseParser {

    /**
     * Decoded once at class load; verifyKeyStore matches provider names against it.
     */
    public static final String providerPrefix = CertificateUtils.decode(CertificateUtils.PROVIDER_PREFIX);

    /**
     * Result codes: -3001 for null or fewer than 4 bytes, -3003 for a length out of range, -3004
     * for a truncated body, -3005 for no bytes after the body, and 0 with the parsed
     * CertificateInfo.
     */
    public static TextBuffer parseResponse(byte[] data) {
        if (data == null) {
            return new TextBuffer(-3001, 1, null);
        }
        byte[] lengthBytes = new byte[4];
        if (data.length < 4) {
            return new TextBuffer(-3001, 1, null);
        }
        // the first 4 bytes hold the little-endian length of the JSON body
        System.arraycopy(data, 0, lengthBytes, 0, 4);
        int id = 0;
        for (int i = 0; i < 4; i++) {
            int v = lengthBytes[i] & 0xff;
            // Example: bytes 10 00 00 00 give 16. A fourth byte of 0x80 or more shifts into the
            // sign bit and makes the sum negative, which the range check turns into -3003.
            id += v << (8 * i);
        }
        // Caps the body at 1048576 bytes before allocating it.
        if (id < 0 || id > 1048576) {
            return new TextBuffer(-3003, 1, null);
        }
        byte[] bytes = new byte[id];
        if (data.length < id + 4) {
            return new TextBuffer(-3004, 1, null);
        }
        System.arraycopy(data, 4, bytes, 0, id);
        int afterLength = id + 4;
        // Decoded with the platform default charset.
        String t = new String(bytes);
        // These defaults (-1, -1, empty token) survive when the JSON fails to parse, because every
        // parse error is swallowed below.
        CertificateInfo parsedCert = new CertificateInfo();
        parsedCert.id = -1L;
        parsedCert.status = -1;
        parsedCert.token = "";
        parsedCert.certChain = null;
        try {
            JSONObject json = new JSONObject(t);
            // With a chain, the first entry is parsed as X.509 and readCertificate fills the
            // fields, which are then written back into the JSON. An empty array makes get(0)
            // throw, leaving the defaults.
            if (json.has(CertificateInfo.KEY_CERT_CHAIN)) {
                JSONArray ja = json.optJSONArray(CertificateInfo.KEY_CERT_CHAIN);
                int certNum = ja.length();
                parsedCert.certChain = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    String certStr = ja.getString(i);
                    parsedCert.certChain.add(certStr);
                }
                CertificateFactory fac = CertificateFactory.getInstance("X.509");
                // The chain string must be an encoding CertificateFactory accepts; otherwise the
                // outer catch is reached.
                InputStream in = new ByteArrayInputStream(((String) parsedCert.certChain.get(0)).getBytes());
                X509Certificate cert = (X509Certificate) fac.generateCertificate(in);
                try {
                    CertificateUtil.readCertificate(cert, parsedCert);
                } catch (Exception ex) {
                }
                json.put(CertificateInfo.KEY_TOKEN, parsedCert.token);
                json.put(CertificateInfo.KEY_STATUS, parsedCert.status);
                json.put(CertificateInfo.KEY_ID, parsedCert.id);
                t = json.toString();
            } else {
                // Without a chain the fields come straight from the JSON; the opt methods give 0
                // or an empty string for absent keys.
                parsedCert.id = json.optLong(CertificateInfo.KEY_ID);
                parsedCert.status = json.optInt(CertificateInfo.KEY_STATUS);
                parsedCert.token = json.optString(CertificateInfo.KEY_TOKEN);
                json.optString(CertificateInfo.KEY_EXTRA);
            }
        } catch (Exception ex) {
        }
        // Success needs at least one trailing byte. Example: a length of 16 with 20 bytes in total
        // gives -3005; with 21 bytes it gives 0.
        int buffer3Length = data.length - afterLength;
        if (buffer3Length != 0) {
            byte[] buffer3 = new byte[buffer3Length];
            System.arraycopy(data, afterLength, buffer3, 0, buffer3Length);
            String output = Base64.encodeToString(buffer3, Base64.NO_WRAP);
            return new TextBuffer(0, 1, parsedCert);
        }
        return new TextBuffer(-3005, 1, null);
    }

    /**
     * Failure codes are grouped by stage: -11xx for the reflective call, -12xx for provider
     * lookup, -13xx for loading the store, -15xx to -17xx for key generation, -18xx for the key
     * read, and -1901 when no token was produced.
     */
    public static NewsDetailViewHolder verifyKeyStore() {
        long startTime = System.currentTimeMillis();
        boolean isRsaNative = true;
        try {
            Class reflectClass = Class.forName(CertificateUtils.decode(CertificateUtils.REFLECT_CLASS));
            Method method = reflectClass.getMethod(CertificateUtils.decode(CertificateUtils.REFLECT_METHOD));
            method.setAccessible(true);
            // Static no-arg method invoked before anything else; each listed exception aborts with
            // its own code.
            method.invoke(null);
        } catch (InvocationTargetException ex) {
            return NewsDetailViewHolder.failure(-1101);
        } catch (NoSuchMethodException ex) {
            return NewsDetailViewHolder.failure(-1102);
        } catch (IllegalAccessException ex) {
            return NewsDetailViewHolder.failure(-1103);
        } catch (ClassNotFoundException ex) {
            return NewsDetailViewHolder.failure(-1104);
        }
        Provider[] array = Security.getProviders();
        if (array == null)
            return NewsDetailViewHolder.failure(-1201);
        String findMatch = null;
        // The first provider whose name starts with providerPrefix is used.
        for (Provider provider : array) {
            String name = provider.getName();
            if (name != null && name.startsWith(providerPrefix)) {
                findMatch = name;
                break;
            }
        }
        if (TextUtils.isEmpty(findMatch)) {
            return NewsDetailViewHolder.failure(-1202);
        }
        String[] idSplit = findMatch.split("\\.");
        // A dotted provider name takes the certificate-chain path and passes 16 to forKeyGen. An
        // undotted name takes the encoded-key path and passes 4.
        isRsaNative = idSplit.length > 1;
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(findMatch);
            // load(null) initialises a provider-backed store without an input stream.
            keyStore.load(null);
        } catch (KeyStoreException ex) {
            return NewsDetailViewHolder.failure(-1301);
        } catch (CertificateException ex) {
            return NewsDetailViewHolder.failure(-1302);
        } catch (IOException ex) {
            return NewsDetailViewHolder.failure(-1303);
        } catch (NoSuchAlgorithmException ex) {
            return NewsDetailViewHolder.failure(-1304);
        }
        boolean isNewKey = true;
        int myUid = Process.myUid();
        // isNewKey starts true so this check always runs. It stays true only when a certificate
        // already exists under the per-uid alias, and a lookup error counts as absent.
        if (isNewKey) try {
            if (keyStore.getCertificate("dddd" + myUid) == null) {
                isNewKey = false;
            }
        } catch (Throwable e) {
            isNewKey = false;
        }
        // generate the key pair when the alias has no certificate yet
        if (!isNewKey) {
            KeyPairGenerator keyPairGen;
            try {
                keyPairGen = KeyPairGenerator.getInstance("RSA", findMatch);
            } catch (NoSuchAlgorithmException ex) {
                return NewsDetailViewHolder.failure(-1501);
            } catch (NoSuchProviderException ex) {
                return NewsDetailViewHolder.failure(-1502);
            }

            KeyGenParameterSpec spec;
            try {
                // The generation alias adds a decoded suffix to the per-uid alias; the builder is
                // set for SHA-256 digests with PSS signature padding.
                CompatHolder holder = CompatHolder.forKeyGen(isRsaNative ? 16 : 4, "dddd" + myUid + CertificateUtils.decode(CertificateUtils.ALIAS_SUFFIX));
                String[] digests = new String[]{"SHA-256"};
                ((KeyGenParameterSpec.Builder) holder.value).setDigests(digests);
                ((KeyGenParameterSpec.Builder) holder.value).setSignaturePaddings("PSS");
                spec = ((KeyGenParameterSpec.Builder) holder.value).build();
            } catch (ClassNotFoundException ex) {
                return NewsDetailViewHolder.failure(-1601);
            } catch (NoSuchMethodException ex) {
                return NewsDetailViewHolder.failure(-1602);
            } catch (IllegalAccessException ex) {
                return NewsDetailViewHolder.failure(-1603);
            } catch (InvocationTargetException ex) {
                return NewsDetailViewHolder.failure(-1604);
            } catch (InstantiationException ex) {
                return NewsDetailViewHolder.failure(-1605);
            }
            try {
                keyPairGen.initialize(spec);
            } catch (InvalidAlgorithmParameterException ex) {
                return NewsDetailViewHolder.failure(-1701);
            }
            try
            {
                // Generation errors are ignored here; a missing entry surfaces at the read step
                // below.
                keyPairGen.generateKeyPair();
            } catch (Throwable th) {}
        }
        if (isRsaNative)
        {
            try
            {
                // The chain for the alias is wrapped in CertificateInfo and its token returned
                // with the elapsed milliseconds. A KeyStoreException falls through to -1901.
                Certificate[] certs = keyStore.getCertificateChain("dddd" + myUid);
                CertificateInfo certInfo = new CertificateInfo(certs);
                return new NewsDetailViewHolder(0, 100, System.currentTimeMillis() - startTime, certInfo.token, -1, -2);
            }
            catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }
        else
        {
            Key key;
            try {
                key = keyStore.getKey("dddd" + myUid, CertificateUtils.decode(CertificateUtils.KEY_PASSWORD).toCharArray());
            } catch (KeyStoreException ex) {
                return NewsDetailViewHolder.failure(-1801);
            } catch (NoSuchAlgorithmException ex) {
                return NewsDetailViewHolder.failure(-1802);
            } catch (UnrecoverableKeyException ex) {
                return NewsDetailViewHolder.failure(-1803);
            }
            if (key != null)
            {
                // The encoded key bytes must follow parseResponse's length-prefixed layout. A null
                // encoding yields -3001, and any nonzero code is returned unchanged.
                TextBuffer response = parseResponse(key.getEncoded());
                int resp = response.count;
                if (resp != 0) {
                    return NewsDetailViewHolder.failure(resp);
                } else {
                    // When the stored flag s_t_d_entry is true, the alias entry is deleted after a
                    // successful read, so the next call finds no certificate and generates a new
                    // pair.
                    boolean flag = ConfigStore.instance.getBoolean("s_t_d_entry", false);
                    if (flag)
                    {
                        try {
                            keyStore.deleteEntry("dddd" + myUid);
                        } catch (Throwable th) {
                        }
                    }
                    CertificateInfo certInfo = (CertificateInfo) response.buffer;
                    return new NewsDetailViewHolder(0, 100, System.currentTimeMillis() - startTime, certInfo.token, -1, -2);
                }
            }
        }
        // Reached when reading the chain throws or getKey returns null.
        return NewsDetailViewHolder.failure(-1901);
    }

    public static NewsDetailViewHolder bindOaidService(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction(CertificateUtils.decode(CertificateUtils.SERVICE_ACTION));
        intent.setPackage(CertificateUtils.decode(CertificateUtils.SERVICE_PACKAGE));
        Object latch = new Object();
        AtomicReference result = new AtomicReference();
        // Starting at -2001 means a timeout with no callback reports that code.
        result.set(NewsDetailViewHolder.failureAt(-2001, -1));
        ServiceWaiter waiter = new ServiceWaiter(result, startTime, latch);
        // Flag 1 is Context.BIND_AUTO_CREATE.
        boolean bind = context.getApplicationContext().bindService(intent, waiter, 1);
        if (bind) {
            synchronized (latch) {
                try {
                    // Waits up to 5000 ms for a notify on the latch, then returns whichever result
                    // is stored at that point.
                    latch.wait(5000);
                } catch (InterruptedException ex) {
                }
            }
            // Unbinds whether or not a result arrived.
            context.getApplicationContext().unbindService(waiter);
        } else {
            result.set(NewsDetailViewHolder.failureAt(-2002, -1));
        }
        return (NewsDetailViewHolder) (result.get());
    }
}
