package com.miviro;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class MainActivity extends Activity {
    private static int callCount = 0;
    private static int markerCount = 180;

    // Each character getter bumps the shared call counter before returning its character.
    private static String lowerA() {
        callCount++;
        return "a";
    }
    private static String lowerO() {
        callCount++;
        return "o";
    }
    private static String lowerK() {
        callCount++;
        return "k";
    }
    private static String lowerD() {
        callCount++;
        return "d";
    }
    private static String lowerN() {
        callCount++;
        return "n";
    }
    private static String lowerW() {
        callCount++;
        return "w";
    }
    private static String lowerI() {
        callCount++;
        return "i";
    }
    private static String atSign() {
        callCount++;
        return "@";
    }
    private static String upperM() {
        callCount++;
        return "M";
    }
    private static String lowerB() {
        callCount++;
        return "b";
    }
    private static String lowerS() {
        callCount++;
        return "s";
    }
    private static String lowerY() {
        callCount++;
        return "y";
    }
    private static String dot() {
        callCount++;
        return ".";
    }
    private static String lowerT() {
        callCount++;
        return "t";
    }
    private static String space() {
        callCount++;
        return " ";
    }
    private static String lowerM() {
        callCount++;
        return "m";
    }
    private static String lowerP() {
        callCount++;
        return "p";
    }
    private static String lowerC() {
        callCount++;
        return "c";
    }
    private static String lowerR() {
        callCount++;
        return "r";
    }
    private static String lowerE() {
        callCount++;
        return "e";
    }
    private static String lowerL() {
        callCount++;
        return "l";
    }
    private static String lowerX() {
        callCount++;
        return "x";
    }

    private static String nextMarker() {
        markerCount++;
        return Character.toString('M');
    }

    private static void advanceMarker(Context context) {
        nextMarker();
    }

    // Shows the credit message five times, building it one character at a time.
    private static void showToasts(Context context, int i) {
        Toast.makeText(context, upperM() + lowerO() + lowerD() + space() + lowerB() + lowerY() + space() + upperM() + lowerO() + lowerD() + upperM() + lowerA() + lowerK() + lowerE() + lowerR() + space() + atSign() + space() + lowerW() + lowerW() + lowerW() + dot() + lowerC() + lowerO() + lowerA() + lowerS() + lowerT() + lowerL() + lowerI() + lowerN() + lowerE() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE(), Toast.LENGTH_LONG).show();
        Toast.makeText(context, upperM() + lowerO() + lowerD() + space() + lowerB() + lowerY() + space() + upperM() + lowerO() + lowerD() + upperM() + lowerA() + lowerK() + lowerE() + lowerR() + space() + atSign() + space() + lowerW() + lowerW() + lowerW() + dot() + lowerC() + lowerO() + lowerA() + lowerS() + lowerT() + lowerL() + lowerI() + lowerN() + lowerE() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE(), Toast.LENGTH_LONG).show();
        Toast.makeText(context, upperM() + lowerO() + lowerD() + space() + lowerB() + lowerY() + space() + upperM() + lowerO() + lowerD() + upperM() + lowerA() + lowerK() + lowerE() + lowerR() + space() + atSign() + space() + lowerW() + lowerW() + lowerW() + dot() + lowerC() + lowerO() + lowerA() + lowerS() + lowerT() + lowerL() + lowerI() + lowerN() + lowerE() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE(), Toast.LENGTH_LONG).show();
        Toast.makeText(context, upperM() + lowerO() + lowerD() + space() + lowerB() + lowerY() + space() + upperM() + lowerO() + lowerD() + upperM() + lowerA() + lowerK() + lowerE() + lowerR() + space() + atSign() + space() + lowerW() + lowerW() + lowerW() + dot() + lowerC() + lowerO() + lowerA() + lowerS() + lowerT() + lowerL() + lowerI() + lowerN() + lowerE() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE(), Toast.LENGTH_LONG).show();
        Toast.makeText(context, upperM() + lowerO() + lowerD() + space() + lowerB() + lowerY() + space() + upperM() + lowerO() + lowerD() + upperM() + lowerA() + lowerK() + lowerE() + lowerR() + space() + atSign() + space() + lowerW() + lowerW() + lowerW() + dot() + lowerC() + lowerO() + lowerA() + lowerS() + lowerT() + lowerL() + lowerI() + lowerN() + lowerE() + dot() + lowerE() + lowerX() + lowerA() + lowerM() + lowerP() + lowerL() + lowerE(), Toast.LENGTH_LONG).show();
    }

    public static void showCredits(Context context) {
        try {
            showToasts(context, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadNativeLibrary() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.loadLibrary((new String())
                        .concat("p").concat("l").concat("a").concat("t").concat("i")
                        .concat("n").concat("m").concat("o").concat("d").concat("s"));
            }
        }, 0L);
    }

}
