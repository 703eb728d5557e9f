/*
 * Holds app-wide static values and helpers: a shared bitmap slot, ad unit identifiers, key strings
 * and a folder name, plus one loader per bundled font and a MediaStore deletion helper. Every font
 * loader builds a Typeface from a file in the APK's assets folder through the given Context, and
 * none of them keeps the Context. The fields are public, non-final statics, so any class can read
 * or reassign them, and their values last as long as the process does. No method here calls
 * another, so they can be called in any order.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.MediaStore;

import java.io.File;

public class AppUtils {
    /**
     * Shared slot for handing a bitmap between classes; it is null until something stores into it,
     * and the stored bitmap stays referenced until the field is replaced.
     */
    public static Bitmap cachedBitmap;

    /**
     * Ad unit identifier strings; because they are not final, code elsewhere could reassign them
     * at runtime.
     */
    public static String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * Key strings; a writer and a reader of the same value must use the same constant so the
     * lookup matches.
     */
    public static String imagePathKey = "image_path";
    public static String imagePositionKey = "image_position";
    /**
     * Folder name containing spaces; any path built from it has to keep the spaces as they are.
     */
    public static String appFolderName = "Name Fire Text";

    /**
     * Typeface.createFromAsset throws a RuntimeException if the named asset is missing, so each
     * loader fails loudly rather than returning null.
     */
    public static Typeface loadAbeezFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "abeezreg.otf");
    }

    public static Typeface loadStylish1Font(Context context) { return Typeface.createFromAsset(context.getAssets(), "stylish1.ttf");}
    public static Typeface loadUrduFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "urdu.ttf"); }
    public static Typeface loadStyle2Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style2.ttf"); }
    public static Typeface loadArabicFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "arabic.ttf"); }
    public static Typeface loadStyle3Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style3.ttf"); }
    public static Typeface loadBrazilianFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "brazilian.ttf"); }
    public static Typeface loadStyle4Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style4.ttf"); }
    /**
     * Asset lookup inside the APK is case-sensitive, so names such as "chinese.TTF" must match the
     * stored file exactly, upper-case extension included.
     */
    public static Typeface loadChineseFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "chinese.TTF"); }
    public static Typeface loadStyle5Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style5.ttf"); }
    public static Typeface loadGreekFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "greek.TTF"); }
    public static Typeface loadStyle6Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style6.ttf"); }
    public static Typeface loadHindiFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "hindi.ttf"); }
    public static Typeface loadStyle7Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style7.ttf"); }
    public static Typeface loadJapaneseFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "japnese.ttf"); }
    public static Typeface loadStyle8Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style8.ttf"); }
    public static Typeface loadKoreanFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "korian.TTF"); }
    public static Typeface loadStyle9Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style9.ttf"); }
    public static Typeface loadMalayalamFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "malayalam.ttf"); }
    public static Typeface loadStyle10Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style10.ttf"); }
    public static Typeface loadPersianFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "persian.TTF"); }
    public static Typeface loadStyle11Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style11.ttf"); }
    public static Typeface loadPolishFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "polish.ttf"); }
    public static Typeface loadStyle12Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style12.ttf"); }
    public static Typeface loadPortugueseFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "portuguese.ttf"); }
    public static Typeface loadStyle13Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style13.ttf"); }


    /**
     * Removes rows from the shared external images table whose DATA column equals the file's
     * absolute path, for example "/storage/emulated/0/x.jpg"; if no row holds that path, nothing
     * is removed.
     */
    public static void deleteImageFromMediaStore(Context context, File imageFile) {
        // The path is passed as a selection argument bound to "?", so characters in it are not
        // read as SQL; the returned count of deleted rows is discarded.
        context.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[]{imageFile.getAbsolutePath()}
        );
    }

    /**
     * These loaders follow the same pattern as the ones above, each creating a new Typeface from
     * one asset on every call.
     */
    public static Typeface loadRussianFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "russia.TTF"); }
    public static Typeface loadSpanishFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "spanish.ttf"); }
    public static Typeface loadTraditionalArabicFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "traditional_arabic.TTF"); }
    public static Typeface loadTurkishFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "turkish.TTF"); }
    public static Typeface loadStyle15Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style15.ttf"); }
    public static Typeface loadUkrainianFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "ukrain.TTF"); }
    public static Typeface loadStyle16Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style16.ttf"); }
    public static Typeface loadStyle17Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style17.ttf"); }
    public static Typeface loadStyle18Font(Context context) {  return Typeface.createFromAsset(context.getAssets(), "style18.ttf"); }
    /**
     * Reads the same asset file as loadTraditionalArabicFont.
     */
    public static Typeface loadTraditionalArabicFontAlt(Context context) {  return Typeface.createFromAsset(context.getAssets(), "traditional_arabic.TTF"); }
    public static Typeface loadTraditionalUrduFont(Context context) {  return Typeface.createFromAsset(context.getAssets(), "traditional_urdu.TTF"); }
}
