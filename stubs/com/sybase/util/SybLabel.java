/*
 * Stand-in for the outside library's SybLabel, which no registry serves: a plain Swing label made
 * from its text.
 */
package com.sybase.util;

import javax.swing.JLabel;

public class SybLabel extends JLabel
{
    public SybLabel(String text)
    {
        super(text);
    }
}
