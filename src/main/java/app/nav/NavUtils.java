/*
 * Static helpers for a navigation screen built on the routing SDK. They turn SDK enum constants
 * into readable labels and back, format dates, durations and distances as short text, pick a
 * drawable for a maneuver, and show or hide the soft keyboard. The three map builders each walk
 * every constant of one enum once and store label-to-constant pairs, so a screen can list the
 * labels and get the constant back from whichever label the user picks. The formatters and the
 * icon lookup depend only on their arguments, and no method keeps state, so the calls need no
 * particular order.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bmobile.order.R;
import com.here.sdk.core.CountryCode;
import com.here.sdk.routing.ManeuverAction;
import com.here.sdk.routing.RoadFeatures;
import com.here.sdk.transport.HazardousMaterial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Has no fields at all, so nothing survives between calls; each method works only from its
 * arguments, the enum constants it reads and the services it asks for.
 */
public final class NavUtils {

    /**
     * Public no-argument constructor; every member is static, so an instance gives callers nothing
     * they could not reach through the class name.
     */
    public NavUtils() {
    }

    /**
     * Builds a lookup from a readable country label to its CountryCode by visiting every constant
     * that CountryCode.values() returns, with one put per constant. The map is raw-typed, so
     * callers get Object keys and values and must cast them: keys are String labels and values are
     * CountryCode constants. Each call allocates and fills a new map, so the cost of walking the
     * whole enum is paid again on every call.
     */
    public static HashMap getCountryNameMap() {
        // HashMap keeps no order, so iterating this map gives the labels neither alphabetically
        // nor in enum order; a caller that shows them in a list has to sort them itself.
        HashMap countryNamesMap = new HashMap();
        // values() returns the constants in declaration order, and its length bounds the loop, so
        // every constant of the enum is visited, including any that no case below names.
        CountryCode[] countryCodes = CountryCode.values();
        int count = countryCodes.length;

        // One iteration per constant, and each iteration ends in exactly one put, so the map has
        // one entry per constant unless two constants end up with the same label.
        for(int index = 0; index < count; ++index) {
            CountryCode countryCode = countryCodes[index];
            // Starts null for every constant, but the switch assigns it on every path, either a
            // fixed label in a case or the enum name in the default, so this method never puts a
            // null key.
            String countryName = null;
            // Switching on an enum picks the case for the constant itself; each case sets the
            // label for that one constant and breaks, so no case falls through into the next
            // country.
            switch (countryCode) {
                case ABW:
                    // Assigning the constant the case already matched leaves countryCode as it
                    // was; the same pattern repeats in every case below, and what each case
                    // actually adds is the label on the following line.
                    countryCode = CountryCode.ABW;
                    // Labels are stored exactly as written, capitals and punctuation included, and
                    // HashMap compares String keys with equals, so a caller must pass the label
                    // character for character: "Aruba" finds ABW, "ARUBA" or "aruba" finds
                    // nothing.
                    countryName = "Aruba";
                    break;
                case AFG:
                    countryCode = CountryCode.AFG;
                    countryName = "Afghanistan";
                    break;
                case AGO:
                    countryCode = CountryCode.AGO;
                    countryName = "Angola";
                    break;
                case AIA:
                    countryCode = CountryCode.AIA;
                    countryName = "Anguilla";
                    break;
                case ALA:
                    countryCode = CountryCode.ALA;
                    countryName = "Aland Islands";
                    break;
                case ALB:
                    countryCode = CountryCode.ALB;
                    countryName = "Albania";
                    break;
                case AND:
                    countryCode = CountryCode.AND;
                    countryName = "Andorra";
                    break;
                case ARE:
                    countryCode = CountryCode.ARE;
                    countryName = "United Arab Emirates";
                    break;
                case ARG:
                    countryCode = CountryCode.ARG;
                    countryName = "Argentina";
                    break;
                case ARM:
                    countryCode = CountryCode.ARM;
                    countryName = "Armenia";
                    break;
                case ASM:
                    countryCode = CountryCode.ASM;
                    countryName = "American Samoa";
                    break;
                case ATA:
                    countryCode = CountryCode.ATA;
                    countryName = "Antarctica";
                    break;
                case ATF:
                    countryCode = CountryCode.ATF;
                    countryName = "French Southern Territories";
                    break;
                case ATG:
                    countryCode = CountryCode.ATG;
                    countryName = "Antigua And Barbuda";
                    break;
                case AUS:
                    countryCode = CountryCode.AUS;
                    countryName = "Australia";
                    break;
                case AUT:
                    countryCode = CountryCode.AUT;
                    countryName = "Austria";
                    break;
                case AZE:
                    countryCode = CountryCode.AZE;
                    countryName = "Azerbaijan";
                    break;
                case BDI:
                    countryCode = CountryCode.BDI;
                    countryName = "Burundi";
                    break;
                case BEL:
                    countryCode = CountryCode.BEL;
                    countryName = "Belgium";
                    break;
                case BEN:
                    countryCode = CountryCode.BEN;
                    countryName = "Benin";
                    break;
                case BES:
                    countryCode = CountryCode.BES;
                    // The commas belong to the key, so this entry is found only with the whole
                    // string, commas and spaces included; the shorter name "Bonaire" on its own is
                    // not a key.
                    countryName = "Bonaire, Sint Eustatius And Saba";
                    break;
                case BFA:
                    countryCode = CountryCode.BFA;
                    countryName = "Burkina Faso";
                    break;
                case BGD:
                    countryCode = CountryCode.BGD;
                    countryName = "Bangladesh";
                    break;
                case BGR:
                    countryCode = CountryCode.BGR;
                    countryName = "Bulgaria";
                    break;
                case BHR:
                    countryCode = CountryCode.BHR;
                    countryName = "Bahrain";
                    break;
                case BIH:
                    countryCode = CountryCode.BIH;
                    countryName = "Bosnia And Herzegovina";
                    break;
                case BLM:
                    countryCode = CountryCode.BLM;
                    countryName = "Saint Barthelemy";
                    break;
                case BLZ:
                    countryCode = CountryCode.BLZ;
                    countryName = "Belize";
                    break;
                case BMU:
                    countryCode = CountryCode.BMU;
                    countryName = "Bermuda";
                    break;
                case BOL:
                    countryCode = CountryCode.BOL;
                    // Words inside the parentheses start in lower case in this and similar labels,
                    // and that casing is part of the key, so "Bolivia (Plurinational State Of)"
                    // would not find this entry.
                    countryName = "Bolivia (plurinational State Of)";
                    break;
                case BRA:
                    countryCode = CountryCode.BRA;
                    countryName = "Brazil";
                    break;
                case BRB:
                    countryCode = CountryCode.BRB;
                    countryName = "Barbados";
                    break;
                case BRN:
                    countryCode = CountryCode.BRN;
                    countryName = "Brunei Darussalam";
                    break;
                case BTN:
                    countryCode = CountryCode.BTN;
                    countryName = "Bhutan";
                    break;
                case BVT:
                    countryCode = CountryCode.BVT;
                    countryName = "Bouvet Island";
                    break;
                case BWA:
                    countryCode = CountryCode.BWA;
                    countryName = "Botswana";
                    break;
                case CAF:
                    countryCode = CountryCode.CAF;
                    countryName = "Central African Republic";
                    break;
                case CAN:
                    countryCode = CountryCode.CAN;
                    countryName = "Canada";
                    break;
                case CCK:
                    countryCode = CountryCode.CCK;
                    countryName = "Cocos (keeling) Islands";
                    break;
                case CHE:
                    countryCode = CountryCode.CHE;
                    countryName = "Switzerland";
                    break;
                case CHL:
                    countryCode = CountryCode.CHL;
                    countryName = "Chile";
                    break;
                case CHN:
                    countryCode = CountryCode.CHN;
                    countryName = "China";
                    break;
                case CIV:
                    countryCode = CountryCode.CIV;
                    // The apostrophe and the lower-case letter after it are part of the key as
                    // written, so the lookup string has to carry both exactly.
                    countryName = "Cote D'ivoire";
                    break;
                case CMR:
                    countryCode = CountryCode.CMR;
                    countryName = "Cameroon";
                    break;
                case COD:
                    countryCode = CountryCode.COD;
                    countryName = "Congo, Democratic Republic Of The";
                    break;
                // "Congo" and the longer label for COD just above are different strings, so both
                // go into the map as separate keys and neither replaces the other.
                case COG:
                    countryCode = CountryCode.COG;
                    countryName = "Congo";
                    break;
                case COK:
                    countryCode = CountryCode.COK;
                    countryName = "Cook Islands";
                    break;
                case COL:
                    countryCode = CountryCode.COL;
                    countryName = "Colombia";
                    break;
                case COM:
                    countryCode = CountryCode.COM;
                    countryName = "Comoros";
                    break;
                case CPV:
                    countryCode = CountryCode.CPV;
                    countryName = "Cabo Verde";
                    break;
                case CRI:
                    countryCode = CountryCode.CRI;
                    countryName = "Costa Rica";
                    break;
                case CUB:
                    countryCode = CountryCode.CUB;
                    countryName = "Cuba";
                    break;
                case CUW:
                    countryCode = CountryCode.CUW;
                    // Labels are written without accents, so the accented spelling of a name such
                    // as this one, or Reunion further down, is a different string and finds
                    // nothing.
                    countryName = "Curacao";
                    break;
                case CXR:
                    countryCode = CountryCode.CXR;
                    countryName = "Christmas Island";
                    break;
                case CYM:
                    countryCode = CountryCode.CYM;
                    countryName = "Cayman Islands";
                    break;
                case CYP:
                    countryCode = CountryCode.CYP;
                    countryName = "Cyprus";
                    break;
                case CZE:
                    countryCode = CountryCode.CZE;
                    countryName = "Czechia";
                    break;
                case DEU:
                    countryCode = CountryCode.DEU;
                    countryName = "Germany";
                    break;
                case DJI:
                    countryCode = CountryCode.DJI;
                    countryName = "Djibouti";
                    break;
                case DMA:
                    countryCode = CountryCode.DMA;
                    countryName = "Dominica";
                    break;
                case DNK:
                    countryCode = CountryCode.DNK;
                    countryName = "Denmark";
                    break;
                case DOM:
                    countryCode = CountryCode.DOM;
                    countryName = "Dominican Republic";
                    break;
                case DZA:
                    countryCode = CountryCode.DZA;
                    countryName = "Algeria";
                    break;
                case ECU:
                    countryCode = CountryCode.ECU;
                    countryName = "Ecuador";
                    break;
                case EGY:
                    countryCode = CountryCode.EGY;
                    countryName = "Egypt";
                    break;
                case ERI:
                    countryCode = CountryCode.ERI;
                    countryName = "Eritrea";
                    break;
                case ESH:
                    countryCode = CountryCode.ESH;
                    countryName = "Western Sahara";
                    break;
                case ESP:
                    countryCode = CountryCode.ESP;
                    countryName = "Spain";
                    break;
                case EST:
                    countryCode = CountryCode.EST;
                    countryName = "Estonia";
                    break;
                case ETH:
                    countryCode = CountryCode.ETH;
                    countryName = "Ethiopia";
                    break;
                case FIN:
                    countryCode = CountryCode.FIN;
                    countryName = "Finland";
                    break;
                case FJI:
                    countryCode = CountryCode.FJI;
                    countryName = "Fiji";
                    break;
                case FLK:
                    countryCode = CountryCode.FLK;
                    countryName = "Falkland Islands (malvinas)";
                    break;
                case FRA:
                    countryCode = CountryCode.FRA;
                    countryName = "France";
                    break;
                case FRO:
                    countryCode = CountryCode.FRO;
                    countryName = "Faroe Islands";
                    break;
                case FSM:
                    countryCode = CountryCode.FSM;
                    countryName = "Micronesia (federated States Of)";
                    break;
                case GAB:
                    countryCode = CountryCode.GAB;
                    countryName = "Gabon";
                    break;
                case GBR:
                    countryCode = CountryCode.GBR;
                    // Only this full label leads to GBR; no shorter or common form of the name is
                    // stored, so a caller holding a short name gets null from get.
                    countryName = "United Kingdom Of Great Britain And Northern Ireland";
                    break;
                case GEO:
                    countryCode = CountryCode.GEO;
                    countryName = "Georgia";
                    break;
                case GGY:
                    countryCode = CountryCode.GGY;
                    countryName = "Guernsey";
                    break;
                case GHA:
                    countryCode = CountryCode.GHA;
                    countryName = "Ghana";
                    break;
                case GIB:
                    countryCode = CountryCode.GIB;
                    countryName = "Gibraltar";
                    break;
                case GIN:
                    countryCode = CountryCode.GIN;
                    countryName = "Guinea";
                    break;
                case GLP:
                    countryCode = CountryCode.GLP;
                    countryName = "Guadeloupe";
                    break;
                case GMB:
                    countryCode = CountryCode.GMB;
                    countryName = "Gambia";
                    break;
                case GNB:
                    countryCode = CountryCode.GNB;
                    countryName = "Guinea-bissau";
                    break;
                case GNQ:
                    countryCode = CountryCode.GNQ;
                    countryName = "Equatorial Guinea";
                    break;
                case GRC:
                    countryCode = CountryCode.GRC;
                    countryName = "Greece";
                    break;
                case GRD:
                    countryCode = CountryCode.GRD;
                    countryName = "Grenada";
                    break;
                case GRL:
                    countryCode = CountryCode.GRL;
                    countryName = "Greenland";
                    break;
                case GTM:
                    countryCode = CountryCode.GTM;
                    countryName = "Guatemala";
                    break;
                case GUF:
                    countryCode = CountryCode.GUF;
                    countryName = "French Guiana";
                    break;
                case GUM:
                    countryCode = CountryCode.GUM;
                    countryName = "Guam";
                    break;
                case GUY:
                    countryCode = CountryCode.GUY;
                    countryName = "Guyana";
                    break;
                case HKG:
                    countryCode = CountryCode.HKG;
                    countryName = "Hong Kong";
                    break;
                case HMD:
                    countryCode = CountryCode.HMD;
                    countryName = "Heard Island And Mcdonald Islands";
                    break;
                case HND:
                    countryCode = CountryCode.HND;
                    countryName = "Honduras";
                    break;
                case HRV:
                    countryCode = CountryCode.HRV;
                    countryName = "Croatia";
                    break;
                case HTI:
                    countryCode = CountryCode.HTI;
                    countryName = "Haiti";
                    break;
                case HUN:
                    countryCode = CountryCode.HUN;
                    countryName = "Hungary";
                    break;
                case IDN:
                    countryCode = CountryCode.IDN;
                    countryName = "Indonesia";
                    break;
                case IMN:
                    countryCode = CountryCode.IMN;
                    countryName = "Isle Of Man";
                    break;
                case IND:
                    countryCode = CountryCode.IND;
                    countryName = "India";
                    break;
                case IOT:
                    countryCode = CountryCode.IOT;
                    countryName = "British Indian Ocean Territory";
                    break;
                case IRL:
                    countryCode = CountryCode.IRL;
                    countryName = "Ireland";
                    break;
                case IRN:
                    countryCode = CountryCode.IRN;
                    countryName = "Iran (islamic Republic Of)";
                    break;
                case IRQ:
                    countryCode = CountryCode.IRQ;
                    countryName = "Iraq";
                    break;
                case ISL:
                    countryCode = CountryCode.ISL;
                    countryName = "Iceland";
                    break;
                case ISR:
                    countryCode = CountryCode.ISR;
                    countryName = "Israel";
                    break;
                case ITA:
                    countryCode = CountryCode.ITA;
                    countryName = "Italy";
                    break;
                case JAM:
                    countryCode = CountryCode.JAM;
                    countryName = "Jamaica";
                    break;
                case JEY:
                    countryCode = CountryCode.JEY;
                    countryName = "Jersey";
                    break;
                case JOR:
                    countryCode = CountryCode.JOR;
                    countryName = "Jordan";
                    break;
                case JPN:
                    countryCode = CountryCode.JPN;
                    countryName = "Japan";
                    break;
                case KAZ:
                    countryCode = CountryCode.KAZ;
                    countryName = "Kazakhstan";
                    break;
                case KEN:
                    countryCode = CountryCode.KEN;
                    countryName = "Kenya";
                    break;
                case KGZ:
                    countryCode = CountryCode.KGZ;
                    countryName = "Kyrgyzstan";
                    break;
                case KHM:
                    countryCode = CountryCode.KHM;
                    countryName = "Cambodia";
                    break;
                case KIR:
                    countryCode = CountryCode.KIR;
                    countryName = "Kiribati";
                    break;
                case KNA:
                    countryCode = CountryCode.KNA;
                    countryName = "Saint Kitts And Nevis";
                    break;
                // The two Korea entries, this one and the one for PRK further down, have different
                // labels, so each constant keeps its own key.
                case KOR:
                    countryCode = CountryCode.KOR;
                    countryName = "Korea, Republic Of";
                    break;
                case KWT:
                    countryCode = CountryCode.KWT;
                    countryName = "Kuwait";
                    break;
                case LAO:
                    countryCode = CountryCode.LAO;
                    countryName = "Lao People's Democratic Republic";
                    break;
                case LBN:
                    countryCode = CountryCode.LBN;
                    countryName = "Lebanon";
                    break;
                case LBR:
                    countryCode = CountryCode.LBR;
                    countryName = "Liberia";
                    break;
                case LBY:
                    countryCode = CountryCode.LBY;
                    countryName = "Libya";
                    break;
                case LCA:
                    countryCode = CountryCode.LCA;
                    countryName = "Saint Lucia";
                    break;
                case LIE:
                    countryCode = CountryCode.LIE;
                    countryName = "Liechtenstein";
                    break;
                case LKA:
                    countryCode = CountryCode.LKA;
                    countryName = "Sri Lanka";
                    break;
                case LSO:
                    countryCode = CountryCode.LSO;
                    countryName = "Lesotho";
                    break;
                case LTU:
                    countryCode = CountryCode.LTU;
                    countryName = "Lithuania";
                    break;
                case LUX:
                    countryCode = CountryCode.LUX;
                    countryName = "Luxembourg";
                    break;
                case LVA:
                    countryCode = CountryCode.LVA;
                    countryName = "Latvia";
                    break;
                case MAC:
                    countryCode = CountryCode.MAC;
                    countryName = "Macao";
                    break;
                case MAF:
                    countryCode = CountryCode.MAF;
                    countryName = "Saint Martin (french Part)";
                    break;
                case MAR:
                    countryCode = CountryCode.MAR;
                    countryName = "Morocco";
                    break;
                case MCO:
                    countryCode = CountryCode.MCO;
                    countryName = "Monaco";
                    break;
                case MDA:
                    countryCode = CountryCode.MDA;
                    countryName = "Moldova, Republic Of";
                    break;
                case MDG:
                    countryCode = CountryCode.MDG;
                    countryName = "Madagascar";
                    break;
                case MDV:
                    countryCode = CountryCode.MDV;
                    countryName = "Maldives";
                    break;
                case MEX:
                    countryCode = CountryCode.MEX;
                    countryName = "Mexico";
                    break;
                case MHL:
                    countryCode = CountryCode.MHL;
                    countryName = "Marshall Islands";
                    break;
                case MKD:
                    countryCode = CountryCode.MKD;
                    countryName = "North Macedonia";
                    break;
                case MLI:
                    countryCode = CountryCode.MLI;
                    countryName = "Mali";
                    break;
                case MLT:
                    countryCode = CountryCode.MLT;
                    countryName = "Malta";
                    break;
                case MMR:
                    countryCode = CountryCode.MMR;
                    countryName = "Myanmar";
                    break;
                case MNE:
                    countryCode = CountryCode.MNE;
                    countryName = "Montenegro";
                    break;
                case MNG:
                    countryCode = CountryCode.MNG;
                    countryName = "Mongolia";
                    break;
                case MNP:
                    countryCode = CountryCode.MNP;
                    countryName = "Northern Mariana Islands";
                    break;
                case MOZ:
                    countryCode = CountryCode.MOZ;
                    countryName = "Mozambique";
                    break;
                case MRT:
                    countryCode = CountryCode.MRT;
                    countryName = "Mauritania";
                    break;
                case MSR:
                    countryCode = CountryCode.MSR;
                    countryName = "Montserrat";
                    break;
                case MTQ:
                    countryCode = CountryCode.MTQ;
                    countryName = "Martinique";
                    break;
                case MUS:
                    countryCode = CountryCode.MUS;
                    countryName = "Mauritius";
                    break;
                case MWI:
                    countryCode = CountryCode.MWI;
                    countryName = "Malawi";
                    break;
                case MYS:
                    countryCode = CountryCode.MYS;
                    countryName = "Malaysia";
                    break;
                case MYT:
                    countryCode = CountryCode.MYT;
                    countryName = "Mayotte";
                    break;
                case NAM:
                    countryCode = CountryCode.NAM;
                    countryName = "Namibia";
                    break;
                case NCL:
                    countryCode = CountryCode.NCL;
                    countryName = "New Caledonia";
                    break;
                case NER:
                    countryCode = CountryCode.NER;
                    countryName = "Niger";
                    break;
                case NFK:
                    countryCode = CountryCode.NFK;
                    countryName = "Norfolk Island";
                    break;
                case NGA:
                    countryCode = CountryCode.NGA;
                    countryName = "Nigeria";
                    break;
                case NIC:
                    countryCode = CountryCode.NIC;
                    countryName = "Nicaragua";
                    break;
                case NIU:
                    countryCode = CountryCode.NIU;
                    countryName = "Niue";
                    break;
                case NLD:
                    countryCode = CountryCode.NLD;
                    countryName = "Netherlands";
                    break;
                case NOR:
                    countryCode = CountryCode.NOR;
                    countryName = "Norway";
                    break;
                case NPL:
                    countryCode = CountryCode.NPL;
                    countryName = "Nepal";
                    break;
                case NRU:
                    countryCode = CountryCode.NRU;
                    countryName = "Nauru";
                    break;
                case NZL:
                    countryCode = CountryCode.NZL;
                    countryName = "New Zealand";
                    break;
                case OMN:
                    countryCode = CountryCode.OMN;
                    countryName = "Oman";
                    break;
                case PAK:
                    countryCode = CountryCode.PAK;
                    countryName = "Pakistan";
                    break;
                case PAN:
                    countryCode = CountryCode.PAN;
                    countryName = "Panama";
                    break;
                case PCN:
                    countryCode = CountryCode.PCN;
                    countryName = "Pitcairn";
                    break;
                case PER:
                    countryCode = CountryCode.PER;
                    countryName = "Peru";
                    break;
                case PHL:
                    countryCode = CountryCode.PHL;
                    countryName = "Philippines";
                    break;
                case PLW:
                    countryCode = CountryCode.PLW;
                    countryName = "Palau";
                    break;
                case PNG:
                    countryCode = CountryCode.PNG;
                    countryName = "Papua New Guinea";
                    break;
                case POL:
                    countryCode = CountryCode.POL;
                    countryName = "Poland";
                    break;
                case PRI:
                    countryCode = CountryCode.PRI;
                    countryName = "Puerto Rico";
                    break;
                case PRK:
                    countryCode = CountryCode.PRK;
                    countryName = "Korea (democratic People's Republic Of)";
                    break;
                case PRT:
                    countryCode = CountryCode.PRT;
                    countryName = "Portugal";
                    break;
                case PRY:
                    countryCode = CountryCode.PRY;
                    countryName = "Paraguay";
                    break;
                case PSE:
                    countryCode = CountryCode.PSE;
                    countryName = "Palestine, State Of";
                    break;
                case PYF:
                    countryCode = CountryCode.PYF;
                    countryName = "French Polynesia";
                    break;
                case QAT:
                    countryCode = CountryCode.QAT;
                    countryName = "Qatar";
                    break;
                case REU:
                    countryCode = CountryCode.REU;
                    countryName = "Reunion";
                    break;
                case ROU:
                    countryCode = CountryCode.ROU;
                    countryName = "Romania";
                    break;
                case RUS:
                    countryCode = CountryCode.RUS;
                    countryName = "Russian Federation";
                    break;
                case RWA:
                    countryCode = CountryCode.RWA;
                    countryName = "Rwanda";
                    break;
                case SAU:
                    countryCode = CountryCode.SAU;
                    countryName = "Saudi Arabia";
                    break;
                case SDN:
                    countryCode = CountryCode.SDN;
                    countryName = "Sudan";
                    break;
                case SEN:
                    countryCode = CountryCode.SEN;
                    countryName = "Senegal";
                    break;
                case SGP:
                    countryCode = CountryCode.SGP;
                    countryName = "Singapore";
                    break;
                case SGS:
                    countryCode = CountryCode.SGS;
                    countryName = "South Georgia And The South Sandwich Islands";
                    break;
                case SHN:
                    countryCode = CountryCode.SHN;
                    countryName = "Saint Helena, Ascension And Tristan Da Cunha";
                    break;
                case SJM:
                    countryCode = CountryCode.SJM;
                    countryName = "Svalbard And Jan Mayen";
                    break;
                case SLB:
                    countryCode = CountryCode.SLB;
                    countryName = "Solomon Islands";
                    break;
                case SLE:
                    countryCode = CountryCode.SLE;
                    countryName = "Sierra Leone";
                    break;
                case SLV:
                    countryCode = CountryCode.SLV;
                    countryName = "El Salvador";
                    break;
                case SMR:
                    countryCode = CountryCode.SMR;
                    countryName = "San Marino";
                    break;
                case SOM:
                    countryCode = CountryCode.SOM;
                    countryName = "Somalia";
                    break;
                case SPM:
                    countryCode = CountryCode.SPM;
                    countryName = "Saint Pierre And Miquelon";
                    break;
                case SRB:
                    countryCode = CountryCode.SRB;
                    countryName = "Serbia";
                    break;
                case SSD:
                    countryCode = CountryCode.SSD;
                    countryName = "South Sudan";
                    break;
                case STP:
                    countryCode = CountryCode.STP;
                    countryName = "Sao Tome And Principe";
                    break;
                case SUR:
                    countryCode = CountryCode.SUR;
                    countryName = "Suriname";
                    break;
                case SVK:
                    countryCode = CountryCode.SVK;
                    countryName = "Slovakia";
                    break;
                case SVN:
                    countryCode = CountryCode.SVN;
                    countryName = "Slovenia";
                    break;
                case SWE:
                    countryCode = CountryCode.SWE;
                    countryName = "Sweden";
                    break;
                case SWZ:
                    countryCode = CountryCode.SWZ;
                    countryName = "Eswatini";
                    break;
                case SXM:
                    countryCode = CountryCode.SXM;
                    countryName = "Sint Maarten (dutch Part)";
                    break;
                case SYC:
                    countryCode = CountryCode.SYC;
                    countryName = "Seychelles";
                    break;
                case SYR:
                    countryCode = CountryCode.SYR;
                    countryName = "Syrian Arab Republic";
                    break;
                case TCA:
                    countryCode = CountryCode.TCA;
                    countryName = "Turks And Caicos Islands";
                    break;
                case TCD:
                    countryCode = CountryCode.TCD;
                    countryName = "Chad";
                    break;
                case TGO:
                    countryCode = CountryCode.TGO;
                    countryName = "Togo";
                    break;
                case THA:
                    countryCode = CountryCode.THA;
                    countryName = "Thailand";
                    break;
                case TJK:
                    countryCode = CountryCode.TJK;
                    countryName = "Tajikistan";
                    break;
                case TKL:
                    countryCode = CountryCode.TKL;
                    countryName = "Tokelau";
                    break;
                case TKM:
                    countryCode = CountryCode.TKM;
                    countryName = "Turkmenistan";
                    break;
                case TLS:
                    countryCode = CountryCode.TLS;
                    countryName = "Timor-leste";
                    break;
                case TON:
                    countryCode = CountryCode.TON;
                    countryName = "Tonga";
                    break;
                case TTO:
                    countryCode = CountryCode.TTO;
                    countryName = "Trinidad And Tobago";
                    break;
                case TUN:
                    countryCode = CountryCode.TUN;
                    countryName = "Tunisia";
                    break;
                case TUR:
                    countryCode = CountryCode.TUR;
                    countryName = "Turkey";
                    break;
                case TUV:
                    countryCode = CountryCode.TUV;
                    countryName = "Tuvalu";
                    break;
                case TWN:
                    countryCode = CountryCode.TWN;
                    countryName = "Taiwan, Province Of China";
                    break;
                case TZA:
                    countryCode = CountryCode.TZA;
                    countryName = "Tanzania, United Republic Of";
                    break;
                case UGA:
                    countryCode = CountryCode.UGA;
                    countryName = "Uganda";
                    break;
                case UKR:
                    countryCode = CountryCode.UKR;
                    countryName = "Ukraine";
                    break;
                case UMI:
                    countryCode = CountryCode.UMI;
                    countryName = "United States Minor Outlying Islands";
                    break;
                case URY:
                    countryCode = CountryCode.URY;
                    countryName = "Uruguay";
                    break;
                case USA:
                    countryCode = CountryCode.USA;
                    // As with every named case, this label is the only key that leads to USA; the
                    // three-letter code is used as a key only for constants that reach the default
                    // branch.
                    countryName = "United States Of America";
                    break;
                case UZB:
                    countryCode = CountryCode.UZB;
                    countryName = "Uzbekistan";
                    break;
                case VAT:
                    countryCode = CountryCode.VAT;
                    countryName = "Holy See";
                    break;
                case VCT:
                    countryCode = CountryCode.VCT;
                    countryName = "Saint Vincent And The Grenadines";
                    break;
                case VEN:
                    countryCode = CountryCode.VEN;
                    countryName = "Venezuela (bolivarian Republic Of)";
                    break;
                case VGB:
                    countryCode = CountryCode.VGB;
                    countryName = "Virgin Islands (british)";
                    break;
                case VIR:
                    countryCode = CountryCode.VIR;
                    countryName = "Virgin Islands (u.s.)";
                    break;
                case VNM:
                    countryCode = CountryCode.VNM;
                    countryName = "Viet Nam";
                    break;
                case VUT:
                    countryCode = CountryCode.VUT;
                    countryName = "Vanuatu";
                    break;
                case WLF:
                    countryCode = CountryCode.WLF;
                    countryName = "Wallis And Futuna";
                    break;
                case WSM:
                    countryCode = CountryCode.WSM;
                    countryName = "Samoa";
                    break;
                case YEM:
                    countryCode = CountryCode.YEM;
                    countryName = "Yemen";
                    break;
                case ZAF:
                    countryCode = CountryCode.ZAF;
                    countryName = "South Africa";
                    break;
                case ZMB:
                    countryCode = CountryCode.ZMB;
                    countryName = "Zambia";
                    break;
                case ZWE:
                    countryCode = CountryCode.ZWE;
                    countryName = "Zimbabwe";
                    break;
                // Any constant without its own case is labelled with its enum name, so the map
                // still covers every constant the enum has, unlike the hazardous-material and
                // road-feature builders below, which leave unnamed constants out.
                default:
                    countryName = countryCode.name();
            }

            // put replaces the value stored under a key that is already present, so if two
            // constants ever produced the same label, only the one visited later in declaration
            // order would remain.
            countryNamesMap.put(countryName, countryCode);
        }

        // Handed back as built and not wrapped, so the caller may add or remove entries; nothing
        // here keeps a reference to it afterwards.
        return countryNamesMap;
    }

    /**
     * Asks the input method service to toggle the soft keyboard. Because the call is a toggle,
     * running it while the keyboard is already up hides it instead, so callers that want it shown
     * should call it only while it is hidden.
     */
    public static void showKeyboard(Context context) {
        // Any Context can look up the service, and the result is cast to InputMethodManager, the
        // type the platform returns for INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // close the keyboard again by itself; the second argument holds the hide flags, and 0 sets
        // none of them.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Hides the soft keyboard for the window of the given activity. It takes an Activity rather
     * than any Context because the window token it needs comes from one of that activity's views.
     */
    public static void hideKeyboard(Activity activity) {
        // Activity inherits INPUT_METHOD_SERVICE from Context, so this is the same constant
        // showKeyboard uses and both helpers reach the same service.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A view built here is not attached to any window, so getWindowToken on it returns
            // null; the method still goes on to the hide call and needs no focused view to run.
            view = new View(activity);
        }

        // A flags value of 0 asks for the keyboard to be hidden however it was shown, whereas a
        // hide-implicit-only flag would leave one that the user opened; the boolean result that
        // says whether anything was hidden is ignored.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Formats a Date as day/month/year, a comma, then a 12-hour clock time and an AM/PM marker. No
     * time zone is set on the formatter, so the text shows the time in the device's default time
     * zone.
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on every call; that class keeps internal state while
        // formatting, so no instance is shared between calls. Locale.US fixes the marker to AM or
        // PM whatever the device language, and hh runs from 01 to 12, so midnight prints as 12
        // with AM and noon as 12 with PM.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy, hh:mm aa", Locale.US);
        return formatter.format(date);
    }

    /**
     * Turns a count of seconds into short text of whole hours and minutes that always ends with a
     * space, for example 3725 seconds giving "1 h 2 min ". Seconds that do not make up a full
     * minute are dropped, not rounded up.
     */
    public static String formatDuration(long seconds) {
        try {
            // seconds / 60 is long integer division, so the value is already whole when it is
            // rounded: 119 seconds gives 1 minute and 59 seconds gives 0. The long is widened to
            // float for Math.round, which returns an int.
            int minutes = Math.round(seconds / 60);

            // The same integer division gives whole hours: 62 minutes gives 1 hour and 59 minutes
            // gives 0.
            int hours = Math.round(minutes / 60);
            // Minutes left over after the whole hours: 62 % 60 is 2 and 120 % 60 is 0.
            int remainingMinutes = minutes % 60;

            // Under one hour only minutes are shown, even when they are zero, so 59 seconds or
            // less gives "0 min " rather than an empty string.
            if (hours == 0) {
                return remainingMinutes + " min ";
            }

            // From one hour up the hours always appear and the minutes only when non-zero: 3600
            // seconds gives "1 h ", 5400 gives "1 h 30 min ".
            String textResult = hours + " h ";
            if (remainingMinutes != 0) {
                textResult += remainingMinutes + " min ";
            }

            return textResult;
        } catch (Exception e) {
            // Any exception from the block above is printed to standard error, and control falls
            // through to the empty-string return, so callers get an empty string rather than an
            // exception.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns a distance in meters into short text with a trailing space, choosing meters,
     * kilometers with one decimal, or whole kilometers by size. Zero gives an empty string, the
     * same text the failure path returns, so a caller cannot tell those two apart from the result
     * alone.
     */
    public static String formatDistance(int distanceInMeters) {
        try {
            // Only exactly zero is treated as nothing to show; a negative value is below 1000 and
            // goes to the meters branch, so -5 gives "-5 m ".
            if(distanceInMeters == 0){
                return "";
            }
            String textResult;
            // Below 1000 the exact integer is shown in meters: 850 gives "850 m ".
            if (distanceInMeters < 1000) {
                textResult = distanceInMeters + " m ";
            } else if (distanceInMeters < 10000) {
                // From 1000 to 9999 the value is divided as a float and printed with one decimal:
                // 1500 gives "1.5 km " and 2345 gives "2.3 km ". String.format without a locale
                // uses the device default, so the separator may be a comma, as in "1,5 km ".
                // Rounding to one decimal means 9999 prints as "10.0 km ".
                textResult = String.format("%.1f", Float.valueOf(distanceInMeters / 1000f)) + " km ";
            } else {
                // From 10000 up, int division drops the remainder instead of rounding: 12345 gives
                // "12 km " and 10999 gives "10 km ".
                textResult = (distanceInMeters / 1000) + " km ";
            }

            return textResult;
        } catch (Exception e) {
            // Same fallback as in formatDuration: the stack trace goes to standard error and the
            // caller gets an empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps a maneuver action to a drawable resource id by comparing the argument with the value
     * field of ManeuverAction constants one branch at a time. It takes the int value rather than
     * the enum, so callers pass ManeuverAction.X.value; the first branch whose value matches
     * decides the result.
     */
    public static int getManeuverIcon(int action) {

        // Stays 0 when no branch matches; Android never hands out 0 as a resource id, so a caller
        // can test for 0 to learn that no icon was found before using the result.
        int drawableResourceId = 0;
        // DEPART and ARRIVE come first; after them the turns run from the left U-turn through
        // sharp, normal and slight left, then CONTINUE_ON, then slight, normal and sharp right up
        // to the right U-turn.
        if (ManeuverAction.DEPART.value == action) {
            drawableResourceId = R.drawable.depart;
        } else if (ManeuverAction.ARRIVE.value == action) {
            drawableResourceId = R.drawable.arrive;
        } else if (ManeuverAction.LEFT_U_TURN.value == action) {
            drawableResourceId = R.drawable.left_u_turn;
        } else if (ManeuverAction.SHARP_LEFT_TURN.value == action) {
            drawableResourceId = R.drawable.sharp_left_turn;
        } else if (ManeuverAction.LEFT_TURN.value == action) {
            drawableResourceId = R.drawable.left_turn;
        } else if (ManeuverAction.SLIGHT_LEFT_TURN.value == action) {
            drawableResourceId = R.drawable.slight_left_turn;
        } else if (ManeuverAction.CONTINUE_ON.value == action) {
            drawableResourceId = R.drawable.continue_on;
        } else if (ManeuverAction.SLIGHT_RIGHT_TURN.value == action) {
            drawableResourceId = R.drawable.slight_right_turn;
        } else if (ManeuverAction.RIGHT_TURN.value == action) {
            drawableResourceId = R.drawable.right_turn;
        } else if (ManeuverAction.SHARP_RIGHT_TURN.value == action) {
            drawableResourceId = R.drawable.sharp_right_turn;
        } else if (ManeuverAction.RIGHT_U_TURN.value == action) {
            drawableResourceId = R.drawable.right_u_turn;
        } else if (ManeuverAction.LEFT_EXIT.value == action) {
            drawableResourceId = R.drawable.left_exit;
        } else if (ManeuverAction.RIGHT_EXIT.value == action) {
            drawableResourceId = R.drawable.right_exit;
        } else if (ManeuverAction.LEFT_RAMP.value == action) {
            drawableResourceId = R.drawable.left_ramp;
        } else if (ManeuverAction.RIGHT_RAMP.value == action) {
            drawableResourceId = R.drawable.right_ramp;
        } else if (ManeuverAction.LEFT_FORK.value == action) {
            drawableResourceId = R.drawable.left_fork;
        } else if (ManeuverAction.MIDDLE_FORK.value == action) {
            drawableResourceId = R.drawable.middle_fork;
        } else if (ManeuverAction.RIGHT_FORK.value == action) {
            drawableResourceId = R.drawable.right_fork;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_ENTER.value == action
                || ManeuverAction.LEFT_ROUNDABOUT_PASS.value == action) {
            drawableResourceId = R.drawable.left_turn;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_ENTER.value == action
                || ManeuverAction.RIGHT_ROUNDABOUT_PASS.value == action) {
            drawableResourceId = R.drawable.right_turn;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT1.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_1;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT2.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_2;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT3.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_3;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT4.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_4;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT5.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_5;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT6.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_6;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT7.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_7;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT8.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_8;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT9.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_9;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT10.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_10;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT11.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_11;
        } else if (ManeuverAction.LEFT_ROUNDABOUT_EXIT12.value == action) {
            drawableResourceId = R.drawable.left_roundabout_exit_12;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT1.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_1;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT2.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_2;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT3.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_3;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT4.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_4;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT5.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_5;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT6.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_6;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT7.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_7;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT8.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_8;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT9.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_9;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT10.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_10;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT11.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_11;
        } else if (ManeuverAction.RIGHT_ROUNDABOUT_EXIT12.value == action) {
            drawableResourceId = R.drawable.right_roundabout_exit_12;
        }

        // Any action value that matched no branch, including an int that is not the value of any
        // ManeuverAction constant, comes back as 0.
        return drawableResourceId;
    }

    /**
     * Builds a map from a readable label to each HazardousMaterial constant, like the country map:
     * one pass over values() with a fixed label per case. Unlike the country map there is no
     * default branch, so a constant that no case names keeps a null label and is left out. The
     * result has at most ten entries, one per named case.
     */
    public static HashMap getHazardousMaterialNames() {
        // Raw HashMap again: keys are String labels, values are HazardousMaterial constants, and
        // iteration follows no order.
        HashMap hazardousMaterialMap = new HashMap();
        HazardousMaterial[] hazardousMaterials = HazardousMaterial.values();
        int count = hazardousMaterials.length;

        for (int index = 0; index < count; ++index) {
            HazardousMaterial hazardousMaterial = hazardousMaterials[index];
            // Reset to null on every iteration, so a label from the previous constant can never
            // carry over to a constant that no case matches.
            String hazardousMaterialName = null;
            switch (hazardousMaterial) {
                // Each case reassigns the constant it matched, which leaves it unchanged, and sets
                // the label that becomes the key; labels here capitalise every word, as in
                // "Harmful To Water", and lookups must match that casing.
                case COMBUSTIBLE:
                    hazardousMaterial = HazardousMaterial.COMBUSTIBLE;
                    hazardousMaterialName = "Combustible";
                    break;
                case CORROSIVE:
                    hazardousMaterial = HazardousMaterial.CORROSIVE;
                    hazardousMaterialName = "Corrosive";
                    break;
                case EXPLOSIVE:
                    hazardousMaterial = HazardousMaterial.EXPLOSIVE;
                    hazardousMaterialName = "Explosive";
                    break;
                case GAS:
                    hazardousMaterial = HazardousMaterial.GAS;
                    hazardousMaterialName = "Gas";
                    break;
                case HARMFUL_TO_WATER:
                    hazardousMaterial = HazardousMaterial.HARMFUL_TO_WATER;
                    hazardousMaterialName = "Harmful To Water";
                    break;
                case ORGANIC:
                    hazardousMaterial = HazardousMaterial.ORGANIC;
                    hazardousMaterialName = "Organize";
                    break;
                case OTHER:
                    hazardousMaterial = HazardousMaterial.OTHER;
                    hazardousMaterialName = "Other";
                    break;
                case POISON:
                    hazardousMaterial = HazardousMaterial.POISON;
                    hazardousMaterialName = "Poison";
                    break;
                case POISONOUS_INHALATION:
                    hazardousMaterial = HazardousMaterial.POISONOUS_INHALATION;
                    hazardousMaterialName = "Poisonous Inhalation";
                    break;
                case RADIOACTIVE:
                    hazardousMaterial = HazardousMaterial.RADIOACTIVE;
                    hazardousMaterialName = "Radioactive";
                    break;
            }

            // This check is what leaves out constants without a case; without it a null key would
            // go in, HashMap would accept it, and each later unmatched constant would replace the
            // earlier one under that single null key.
            if (hazardousMaterialName != null) {
                hazardousMaterialMap.put(hazardousMaterialName, hazardousMaterial);
            }
        }

        // A caller that has a label the user picked gets the constant back with get on that exact
        // label and a cast of the result.
        return hazardousMaterialMap;
    }

    /**
     * Builds a label-to-constant map for RoadFeatures in the same way as the hazardous-material
     * map: one pass over values(), a fixed label per named case, and any constant without a case
     * left out.
     */
    public static HashMap getRoadFeatureNames() {
        HashMap roadFeatureMap = new HashMap();
        RoadFeatures[] roadFeatureValues = RoadFeatures.values();
        int count = roadFeatureValues.length;

        for (int index = 0; index < count; ++index) {
            RoadFeatures roadFeatures = roadFeatureValues[index];
            // Null until a case matches; whether it is still null after the switch decides if this
            // constant gets an entry.
            String roadFeatureName = null;
            switch (roadFeatures) {
                case CAR_SHUTTLE_TRAIN:
                    roadFeatures = RoadFeatures.CAR_SHUTTLE_TRAIN;
                    // Road-feature labels use sentence case, with only the first word capitalised,
                    // so the key is "Car shuttle train" and not "Car Shuttle Train"; lookups must
                    // match that casing exactly.
                    roadFeatureName = "Car shuttle train";
                    break;
                case CONTROLLED_ACCESS_HIGHWAY:
                    roadFeatures = RoadFeatures.CONTROLLED_ACCESS_HIGHWAY;
                    roadFeatureName = "Controlled access highway";
                    break;
                case DIRT_ROAD:
                    roadFeatures = RoadFeatures.DIRT_ROAD;
                    roadFeatureName = "Dirt road";
                    break;
                case FERRY:
                    roadFeatures = RoadFeatures.FERRY;
                    roadFeatureName = "Ferry";
                    break;
                case SEASONAL_CLOSURE:
                    roadFeatures = RoadFeatures.SEASONAL_CLOSURE;
                    roadFeatureName = "Seasonal closure";
                    break;
                case TOLL_ROAD:
                    roadFeatures = RoadFeatures.TOLL_ROAD;
                    roadFeatureName = "Toll road";
                    break;
                case TUNNEL:
                    roadFeatures = RoadFeatures.TUNNEL;
                    roadFeatureName = "Tunnel";
                    break;
                case U_TURNS:
                    roadFeatures = RoadFeatures.U_TURNS;
                    // The last of the eight named cases; any RoadFeatures constant not among them
                    // leaves the switch with a null label and gets no entry.
                    roadFeatureName = "U turns";
                    break;
            }

            // Same guard as in the hazardous-material map; without it every unnamed constant would
            // be put under one null key, each replacing the last.
            if (roadFeatureName != null) {
                roadFeatureMap.put(roadFeatureName, roadFeatures);
            }
        }

        // Holds at most eight entries, one per named case, keyed by the labels above.
        return roadFeatureMap;
    }
}
