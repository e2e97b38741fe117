// Stand-in for Minecraft's class_342 (a text field): text, cursor, length limit, filter and change listener.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A one-line text box. A click focuses it (through the screen) and puts the
 * cursor at the end; typed characters are inserted at the cursor. Every edit
 * must pass the filter and is cut to the length limit; each change, and each
 * {@link #method_1852}, calls the change listener.
 * Keys: Backspace 259, Delete 261, Left 263, Right 262, Home 268, End 269.
 */
public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private Predicate<String> filter = text -> true;
    private Consumer<String> listener;
    private class_2561 placeholder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font != null ? font : FONT;
    }

    /** The text. */
    public String method_1882() {
        return text;
    }

    /** Replaces the text (cut to the length limit) unless the filter refuses it, then calls the listener. */
    public void method_1852(String newText) {
        if (newText == null) newText = "";
        if (!filter.test(newText)) return;
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        cursor = text.length();
        changed();
    }

    /** Sets the length limit, cutting the current text if longer. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            cursor = Math.min(cursor, text.length());
            changed();
        }
    }

    /** Grey hint shown while the text is empty. */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** Called with the new text after every change. */
    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /** Edits whose result fails this test are refused. */
    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    private void changed() {
        if (listener != null) listener.accept(text);
    }

    /** Tries to make {@code candidate} the text with the cursor at {@code newCursor}. */
    private boolean edit(String candidate, int newCursor) {
        if (!filter.test(candidate)) return false;
        text = candidate;
        cursor = newCursor;
        changed();
        return true;
    }

    @Override
    protected void onClick(class_11909 click, boolean doubled) {
        // Always moves the cursor to the end; the game puts it at the clicked character.
        cursor = text.length();
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!field_22763) return false;
        int cp = input.codepoint;
        if (cp < 32 || cp == 127 || cp == 0xA7) return false;
        String typed = new String(Character.toChars(cp));
        int room = maxLength - text.length();
        if (room <= 0) return true;
        if (typed.length() > room) typed = typed.substring(0, room);
        edit(text.substring(0, cursor) + typed + text.substring(cursor), cursor + typed.length());
        return true;
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (!field_22763) return false;
        // No selection, Shift or Ctrl handling here; the game's field selects text and jumps by
        // words.
        switch (key.key) {
            case 259 -> {
                if (cursor > 0) edit(text.substring(0, cursor - 1) + text.substring(cursor), cursor - 1);
            }
            case 261 -> {
                if (cursor < text.length()) edit(text.substring(0, cursor) + text.substring(cursor + 1), cursor);
            }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        int textY = y + (field_22759 - 8) / 2;
        if (text.isEmpty() && placeholder != null) {
            context.method_27535(font, placeholder, x + 4, textY, 0xFF707070);
        } else if (!text.isEmpty()) {
            context.method_25303(font, text, x + 4, textY, field_22763 ? 0xFFE0E0E0 : 0xFF707070);
        }
        if (focused) {
            int cursorX = x + 4 + font.method_1727(text.substring(0, cursor));
            context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
        }
    }
}
