package com.zaldelix.zframework.socialgamingnetwork;

/**
 * The game network that ZView registers when one is set; this build sets none.
 */
public class ZSocialGamingNetwork {
}
