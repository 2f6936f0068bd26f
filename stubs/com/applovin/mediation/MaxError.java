// Stand-in for the AppLovin MAX ad SDK, which no registry here serves: a bare type.
package com.applovin.mediation;

public interface MaxError {
}
