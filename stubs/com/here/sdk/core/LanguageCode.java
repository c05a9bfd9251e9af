// A stand-in for the HERE SDK (com.here.sdk.core.LanguageCode): only the members this app uses.
package com.here.sdk.core;

public enum LanguageCode {
    EN_US,
    EN_GB,
    DE_DE,
    ES_ES,
    AR_SA,
    ZH_CN,
    FR_FR,
    HI_IN,
    PT_PT
}
