package app.pdf417;

import java.math.BigInteger;

import util.ContactTypeMapper;

import com.google.zxing.FormatException;

public final class DecodedBitStreamParser {
   public static final char[] punctuationChars = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}\'".toCharArray();
   public static final BigInteger[] powersOf900;
   public static final char[] mixedChars;

   public static int decodeTextCompaction(int[] codewords, int codeIndex, StringBuilder result) {
      int[] textCompactionData = new int[codewords[0] - codeIndex << 1];
      int[] byteCompactionData = new int[codewords[0] - codeIndex << 1];
      int index = 0;
      boolean end = false;

      while(codeIndex < codewords[0] && !end) {
         int code = codewords[codeIndex++];
         if(code < 900) {
            textCompactionData[index] = code / 30;
            textCompactionData[index + 1] = code % 30;
            index += 2;
         } else {
            switch(code) {
            case 900:
               textCompactionData[index] = 900;
               ++index;
               break;
            case 901:
            case 902:
            case 922:
            case 923:
            case 924:
            case 928:
               --codeIndex;
               end = true;
               break;
            case 913:
               textCompactionData[index] = 913;
               byteCompactionData[index] = codewords[codeIndex++];
               ++index;
               break;
            default:
               break;
            }
         }
      }

      // Sub-modes: 1 alpha, 2 lower, 3 mixed, 4 punctuation, 5 alpha shift, 6 punctuation shift
      int subMode = 1;
      int priorToShiftMode = 1;

      for(int i = 0; i < index; ++i) {
         int subModeCh = textCompactionData[i];
         char ch = '\u0000';
         switch(ContactTypeMapper.ordinal(subMode)) {
         case 0:
            if(subModeCh < 26) {
               ch = (char)(subModeCh + 65);
            } else {
               switch(subModeCh) {
               case 26:
                  ch = ' ';
                  break;
               case 27:
                  subMode = 2;
                  break;
               case 28:
                  subMode = 3;
                  break;
               case 29:
                  priorToShiftMode = subMode;
                  subMode = 6;
                  break;
               case 900:
                  subMode = 1;
                  break;
               case 913:
                  result.append((char)byteCompactionData[i]);
                  break;
               default:
                  break;
               }
            }
            break;
         case 1:
            if(subModeCh < 26) {
               ch = (char)(subModeCh + 97);
            } else {
               switch(subModeCh) {
               case 26:
                  ch = ' ';
                  break;
               case 27:
                  priorToShiftMode = subMode;
                  subMode = 5;
                  break;
               case 28:
                  subMode = 3;
                  break;
               case 29:
                  priorToShiftMode = subMode;
                  subMode = 6;
                  break;
               case 900:
                  subMode = 1;
                  break;
               case 913:
                  result.append((char)byteCompactionData[i]);
                  break;
               default:
                  break;
               }
            }
            break;
         case 2:
            if(subModeCh < 25) {
               ch = mixedChars[subModeCh];
            } else {
               switch(subModeCh) {
               case 25:
                  subMode = 4;
                  break;
               case 26:
                  ch = ' ';
                  break;
               case 27:
                  subMode = 2;
                  break;
               case 28:
                  subMode = 1;
                  break;
               case 29:
                  priorToShiftMode = subMode;
                  subMode = 6;
                  break;
               case 900:
                  subMode = 1;
                  break;
               case 913:
                  result.append((char)byteCompactionData[i]);
                  break;
               default:
                  break;
               }
            }
            break;
         case 3:
            if(subModeCh < 29) {
               ch = punctuationChars[subModeCh];
            } else if(subModeCh == 29 || subModeCh == 900) {
               subMode = 1;
            } else if(subModeCh == 913) {
               result.append((char)byteCompactionData[i]);
            }
            break;
         case 4:
            subMode = priorToShiftMode;
            if(subModeCh < 26) {
               ch = (char)(subModeCh + 65);
            } else if(subModeCh == 26) {
               ch = ' ';
            } else if(subModeCh == 900) {
               subMode = 1;
            }
            break;
         case 5:
            subMode = priorToShiftMode;
            if(subModeCh < 29) {
               ch = punctuationChars[subModeCh];
            } else if(subModeCh == 29 || subModeCh == 900) {
               subMode = 1;
            } else if(subModeCh == 913) {
               result.append((char)byteCompactionData[i]);
            }
            break;
         default:
            break;
         }

         if(ch != 0) {
            result.append(ch);
         }
      }

      return codeIndex;
   }

   public static String decodeBase900(int[] codewords, int count) throws FormatException {
      BigInteger result = BigInteger.ZERO;

      for(int i = 0; i < count; ++i) {
         result = result.add(powersOf900[count - i - 1].multiply(BigInteger.valueOf((long)codewords[i])));
      }

      String resultString = result.toString();
      if(resultString.charAt(0) != 49) {
         throw FormatException.getFormatInstance();
      } else {
         return resultString.substring(1);
      }
   }

   public static int decodeNumericCompaction(int[] codewords, int codeIndex, StringBuilder result) throws FormatException {
      int count = 0;
      int[] numericCodewords = new int[15];
      boolean end = false;

      while(codeIndex < codewords[0] && !end) {
         int code = codewords[codeIndex++];
         if(codeIndex == codewords[0]) {
            end = true;
         }

         if(code < 900) {
            numericCodewords[count] = code;
            ++count;
         } else {
            switch(code) {
            case 900:
            case 901:
            case 922:
            case 923:
            case 924:
            case 928:
               --codeIndex;
               end = true;
               break;
            default:
               break;
            }
         }

         if((count % 15 == 0 || code == 902 || end) && count > 0) {
            result.append(decodeBase900(numericCodewords, count));
            count = 0;
         }
      }

      return codeIndex;
   }

   static {
      powersOf900 = new BigInteger[16];
      powersOf900[0] = BigInteger.ONE;
      BigInteger nineHundred = BigInteger.valueOf(900L);
      powersOf900[1] = nineHundred;

      for(int i = 2; i < powersOf900.length; ++i) {
         powersOf900[i] = powersOf900[i - 1].multiply(nineHundred);
      }

      mixedChars = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();
   }
}
