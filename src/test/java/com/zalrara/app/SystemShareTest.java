/*
 * Calls the DecentShare bridge as the page would. shareText wraps a plain-text send in a system
 * chooser, and readChatLink pulls an app-scheme link out of the clipboard. It checks the limits on
 * both and that a refused share starts nothing.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {
    @Test
    public void sharesTextAndReadsChatLinks() {
        MainActivity activity = Core.launch();
        SystemShare share = (SystemShare) shadowOf(activity.webView).getJavascriptInterface("DecentShare");

        assertTrue(share.shareText("Invite", "join me"));
        // A successful share starts a chooser whose title and inner send intent carry the given
        // subject and text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("join me", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Invite", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // A blank title is dropped from both the chooser and the send intent, and the share still
        // succeeds.
        assertTrue(share.shareText(" ", "join me"));
        chooser = shadowOf(activity).getNextStartedActivity();
        assertNull(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        assertFalse(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).hasExtra(Intent.EXTRA_SUBJECT));

        // Blank text, 4097 characters of text or a 201-character title each fail and start
        // nothing.
        assertFalse(share.shareText("Invite", " \n"));
        assertFalse(share.shareText("Invite", "x".repeat(4097)));
        assertFalse(share.shareText("x".repeat(201), "join me"));
        // No activity is left after the first two shares, so none of the three refused calls
        // started one.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see zalrara://chat/42 now"));
        // Only the link is cut out of the text around it.
        assertEquals("zalrara://chat/42", share.readChatLink());
        // The first item holding a link that is not too long wins.
        String tooLong = "zalrara://" + "x".repeat(4090);
        ClipData clip = ClipData.newPlainText("", "no link here");
        // This item is 4100 characters long, so it is skipped and the search goes on to the next
        // item.
        clip.addItem(new ClipData.Item(tooLong));
        clip.addItem(new ClipData.Item("ZALRARA://chat/7"));
        clip.addItem(new ClipData.Item("zalrara://chat/8"));
        clipboard.setPrimaryClip(clip);
        // The scheme matches in any letter case, and the link is returned as written.
        assertEquals("ZALRARA://chat/7", share.readChatLink());
        clipboard.setPrimaryClip(ClipData.newPlainText("", tooLong));
        // With no usable link the answer is an empty string, never null.
        assertEquals("", share.readChatLink());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://zalrara.app/chat/42"));
        // An https link to the app's own site does not count.
        assertEquals("", share.readChatLink());
        clipboard.clearPrimaryClip();
        assertEquals("", share.readChatLink());
    }
}
