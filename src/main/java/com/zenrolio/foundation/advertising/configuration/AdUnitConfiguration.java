package com.zenrolio.foundation.advertising.configuration;

/**
 * The configuration of one provider's ad unit.
 */
public abstract class AdUnitConfiguration {
}
