/*
 * Maps the network_security_config xml resource name to its int identifier.
 */
package com.gardetra.android;

public final class R$xml {
    public static final int network_security_config = 2132148229;
    
    private R$xml() {}
}
