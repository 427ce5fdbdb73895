package com.ixvibex.mfysj.resources;

public final class R
{

    private R()
    {
    }

    public static final class xml
    {

        public static final int network_security_config_unity = 0x7f100009;

        private xml()
        {
        }
    }
}
