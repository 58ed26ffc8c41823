/*
 * The panel that holds a spinner's increment and decrement buttons. It has no layout manager:
 * its subclasses place the two buttons in their reshape.
 */
package symantec.itools.awt.util.spinner;

import java.awt.Button;
import java.awt.Panel;

public abstract class SpinButtonPanel extends Panel
{
    public SpinButtonPanel()
    {
        setLayout(null);
        incButton = new Button("+");
        decButton = new Button("-");
        add(incButton);
        add(decButton);
    }

    protected Button incButton;
    protected Button decButton;
}
