package com.zalrara.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.regex.Matcher;

import unnamed.RegexMatch;
import unnamed.TextChecks;
import unnamed.TextRegex;

// Compartir un mensaje por el diálogo del sistema (solo texto) y leer enlaces de chat
// del portapapeles.
public final class SystemShare {
    /**
     * The activity is used for the clipboard and for launching the chooser, so every call depends
     * on it staying alive.
     */
    private final MainActivity activity;

    public SystemShare(MainActivity activity) {
        this.activity = activity;
    }

    // Patrón de los enlaces de chat que se aceptan desde el portapapeles.
    private static final TextRegex CHAT_LINK = new TextRegex();

    /**
     * Lo que haya en el portapapeles si es un enlace de chat, o vacío.
     */
    @JavascriptInterface
    public String readChatLink() {
        try {
            // If there is no clipboard service, or it is not a ClipboardManager, the result is no
            // link rather than an exception.
            ClipboardManager cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) instanceof ClipboardManager m ? m : null;
            if (cm == null) return "";
            ClipData clip = cm.getPrimaryClip();
            if (clip == null) return "";
            // Items are checked in order. Items without text are skipped, and the first item with
            // an acceptable match wins.
            for (int i = 0; i < clip.getItemCount(); i++) {
                CharSequence text = clip.getItemAt(i).getText();
                if (text == null) continue;
                String candidate = text.toString();
                Matcher matcher = CHAT_LINK.pattern.matcher(candidate);
                // find(0) looks anywhere in the text, so a link surrounded by other copied words
                // still matches.
                RegexMatch match = matcher.find(0) ? new RegexMatch(matcher, candidate) : null;
                if (match != null) {
                    Matcher found = match.matcher;
                    // A match longer than MAX_TEXT is ignored, and the next item is tried.
                    if (found.group().length() <= MAX_TEXT) {
                        return found.group(); // solo el enlace, sin lo que la gente copia alrededor
                    }
                }
            }
        } catch (Exception e) {
            // Any failure counts as no link, so the page always gets a string and never an
            // exception.
            Log.w(TAG, "no se pudo leer el portapapeles", e);
        }
        return "";
    }

    /** Abre el diálogo del sistema con el texto. false si el texto está en blanco o algo es demasiado largo. */
    @JavascriptInterface
    public boolean shareText(String title, String text) {
        // Limits are counted in UTF-16 chars. title must be non-null, but a blank title is
        // accepted.
        if (TextChecks.isBlank(text) || text.length() > MAX_TEXT || title.length() > MAX_TITLE) return false;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextChecks.isBlank(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TITLE, title);
        }
        // A blank title gives the chooser no heading.
        Intent chooser = Intent.createChooser(send, TextChecks.isBlank(title) ? null : title);
        // JavaScript interface calls do not arrive on the UI thread. true only means the launch
        // was queued.
        activity.runOnUiThread(() -> launchChooser(chooser));
        return true;
    }

    private void launchChooser(Intent chooser) {
        try {
            // A failure here is only logged, because the caller has already received true.
            activity.startActivity(chooser);
        } catch (Exception e) {
            Log.w(TAG, "no se pudo abrir el menú de compartir", e);
        }
    }

    public static final int MAX_TEXT = 4096;
    public static final int MAX_TITLE = 200;
    public static final String TAG = "zalrara";
}
