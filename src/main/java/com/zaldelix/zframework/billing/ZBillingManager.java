package com.zaldelix.zframework.billing;

/**
 * The billing service that ZView registers when one is set; this paid build sets none.
 */
public class ZBillingManager {
}
