/*
 * Validates pairing pass links and picks the device's own LAN address. isPrivateAddress accepts
 * only four-part dotted IPv4 strings in the 10, 172.16–31, 192.168 and 169.254 ranges. parsePass
 * uses it to check the host inside a pass, and getLocalIpAddress uses it to filter the device's
 * interface addresses. Both of those methods catch every throwable and return null instead, so
 * callers see null for malformed input or a failed lookup.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Parses pairing pass URIs and finds the device's private IPv4 address. */
public final class PassUriParser {
    /** Returns true for a dotted IPv4 address in a private or link-local range. */
    public static boolean isPrivateAddress(String host) {
        host.getClass();
        // Every dot-separated part must parse as an integer, so a non-numeric or empty part
        // returns false at once.
        Iterable iterable = StringsKt.split(host, new char[]{'.'}, false, 0);
        ArrayList net = new ArrayList();
        for (String next : (Iterable<String>) iterable) {
            Integer num = TextChecks.parseIntOrNull(next);
            if (num == null) {
                return false;
            }
            net.add(num);
        }
        boolean inRange = net.size() == 4;
        if (inRange) {
            for (Object octet : net) {
                int value = ((Number) octet).intValue();
                if (value < 0 || value >= 256) {
                    inRange = false;
                    break;
                }
            }
        }
        if (!inRange) {
            net = null;
        }
        if (net == null) {
            return false;
        }
        int first = ((Number) net.get(0)).intValue();
        int second = ((Number) net.get(1)).intValue();
        return first == 10
                || (first == 172 && 16 <= second && second < 32)
                || (first == 192 && second == 168)
                || (first == 169 && second == 254);
    }

    /** Picks the first private IPv4 address of an active, non-virtual interface, or null. */
    public static String getLocalIpAddress() {
        Object asRT;
        try {
            // A null enumeration fails the getClass check and, like any other exception, ends as a
            // null result.
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            enumeration.getClass();
            Iterable ifaces = Collections.list(enumeration);
            ifaces.getClass();
            ArrayList interfaces = new ArrayList();
            for (Object element : ifaces) {
                NetworkInterface it = (NetworkInterface) element;
                // Keeps interfaces that are up, not loopback and not virtual, and whose names do
                // not start with docker, veth or tun.
                if (it.isUp() && !it.isLoopback() && !it.isVirtual()) {
                    String name = it.getName();
                    name.getClass();
                    if (!TextChecks.hasPrefix(name, "docker", false)) {
                        String name2 = it.getName();
                        name2.getClass();
                        if (!TextChecks.hasPrefix(name2, "veth", false)) {
                            String name3 = it.getName();
                            name3.getClass();
                            if (!StringsKt.startsWith(name3, "tun", false)) {
                                interfaces.add(element);
                            }
                        }
                    }
                }
            }
            ArrayList addresses = new ArrayList();
            for (NetworkInterface nif : (ArrayList<NetworkInterface>) interfaces) {
                Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                inetAddresses.getClass();
                ArrayList found = Collections.list(inetAddresses);
                found.getClass();
                addresses.addAll(found);
            }
            ArrayList ipv4Addresses = new ArrayList();
            for (Object address : addresses) {
                if (address instanceof Inet4Address) {
                    ipv4Addresses.add(address);
                }
            }
            ArrayList hostAddresses = new ArrayList(CommonUtils.sizeOrDefault(ipv4Addresses, 10));
            for (Inet4Address inet4Address : (ArrayList<Inet4Address>) ipv4Addresses) {
                hostAddresses.add(inet4Address.getHostAddress());
            }
            ArrayList privateAddresses = new ArrayList();
            for (Object hostAddress : hostAddresses) {
                if (isPrivateAddress((String) hostAddress)) {
                    privateAddresses.add(hostAddress);
                }
            }
            // Among the private IPv4 strings, the first after sorting with AddressOrder is
            // returned; an empty list gives null.
            asRT = (String) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(privateAddresses, new AddressOrder((byte) 24)));
        } catch (Throwable th) {
            asRT = Helpers.createFailure(th);
        }
        return (String) (asRT instanceof Result.Failure ? null : asRT);
    }

    /** Parses a pass URI; returns null when it is not one or is invalid. */
    public static PassInfo parsePass(String input) {
        Object asRT;
        try {
            String t = StringsKt.trim((CharSequence) input).toString();
            String query;
            // Two forms are accepted. The first is a prefix ending in '?', from which everything
            // after the first '?' is taken. The second is a 14-character prefix matched
            // case-insensitively, optionally followed by '/', then '?', with its query cut at '#'.
            if (TextChecks.hasPrefix(t, "orpheon-pass:1?", false)) {
                query = TextOps.afterFirst(t, '?', t);
            } else {
                // The length must exceed 14, so the bare prefix with nothing after it is rejected.
                if (t.length() <= 14 || !t.regionMatches(true, 0, "orpheon://pass", 0, 14)) {
                    return null;
                }
                String rest = TextOps.dropPrefix(t.substring(14), "/");
                if (!TextChecks.hasPrefix(rest, "?", false)) {
                    return null;
                }
                query = StringsKt.substringBefore(rest.substring(1), '#', rest.substring(1));
            }
            Iterable pairs = StringsKt.split(query, new char[]{'&'}, false, 0);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            LinkedHashMap kv2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object item : pairs) {
                String kv = (String) item;
                // Keys run up to the first '='. Values after it are URL-decoded as UTF-8 and are
                // empty when there is no '='. A repeated key keeps its last value.
                String key = StringsKt.substringBefore(kv, '=', kv);
                String value = URLDecoder.decode(TextOps.afterFirst(kv, '=', ""), "UTF-8");
                KeyValue entry = new KeyValue(key, value);
                kv2.put(entry.getFirst(), entry.getSecond());
            }
            // v may be absent, but if it is present it must be exactly 1.
            if (kv2.get("v") != null && !Intrinsics.areEqual(kv2.get("v"), "1")) {
                return null;
            }
            // The a value is required; a missing key throws at getClass, and the whole parse
            // returns null.
            Object hostPortValue = kv2.get("a");
            hostPortValue.getClass();
            String hostPort = (String) hostPortValue;
            String host = StringsKt.substringBeforeLast(hostPort, ':', hostPort);
            if (!isPrivateAddress(host)) {
                throw new IllegalArgumentException("not a local address");
            }
            int port = Integer.parseInt(TextOps.afterLast(hostPort, ':', hostPort));
            // The port must lie from 1 to 65535.
            if (1 > port || port >= 65536) {
                throw new IllegalArgumentException("no port");
            }
            Object spkiValue = kv2.get("k");
            spkiValue.getClass();
            // k and t are both required and decoded as URL-safe Base64; a bad encoding throws.
            byte[] spki = Base64.getUrlDecoder().decode((String) spkiValue);
            Object tokenValue = kv2.get("t");
            tokenValue.getClass();
            byte[] token = Base64.getUrlDecoder().decode((String) tokenValue);
            SecureRandom secureRandom = PassCrypto.random;
            spki.getClass();
            // The decoded key must pass PassCrypto.verifyKey before the token length is checked.
            PassCrypto.verifyKey(spki);
            if (token.length != 16) {
                throw new IllegalArgumentException("token of " + token.length + " bytes");
            }
            String deviceNameHint = (String) kv2.get("n");
            if (deviceNameHint == null) {
                deviceNameHint = "";
            }
            // Drop control and format characters from the device name.
            StringBuilder sb = new StringBuilder();
            String str = deviceNameHint;
            for (int i4 = 0; i4 < str.length(); i4++) {
                char c = str.charAt(i4);
                if (!Character.isISOControl(c) && Character.getType(c) != 16) {
                    sb.append(c);
                }
            }
            // The filtered name is trimmed and cut to its first 40 characters; an absent n yields
            // an empty name.
            deviceNameHint = StringsKt.take(StringsKt.trim((CharSequence) sb.toString()).toString(), 40);
            asRT = new PassInfo(host, port, spki, token, deviceNameHint);
        } catch (Throwable th) {
            asRT = Helpers.createFailure(th);
        }
        return (PassInfo) (asRT instanceof Result.Failure ? null : asRT);
    }
}
