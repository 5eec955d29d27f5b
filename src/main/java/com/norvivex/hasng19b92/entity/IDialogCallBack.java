/*
 * Implemented by the callers of PublicDialog and its subclasses; ok runs only when the ok button
 * is pressed, never on cancel.
 */
package com.norvivex.hasng19b92.entity;

/** What a dialog's ok hands on: the text typed into it, if it has an input. */
public interface IDialogCallBack {
    void ok(String str);
}
