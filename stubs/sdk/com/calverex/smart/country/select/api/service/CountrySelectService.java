// Stand-in for the vendor country-select bundle's service contract (no bundle registers one here).
package com.calverex.smart.country.select.api.service;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public abstract class CountrySelectService extends MicroService {
    /** The phone codes, comma-separated, of the countries whose accounts sign in by phone. */
    public abstract String getCountryConfig(Context context);
}
