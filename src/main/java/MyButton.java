/*
 * A JButton with no border and white foreground and background, set the same way whether it is
 * built plain or with an icon.
 */
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MyButton extends JButton
{
    public MyButton()
    {
        super();    
        setBorder(Borders.noBorder);
        setForeground(Color.WHITE);
        setBackground(Color.WHITE);
    }
    
    public MyButton(ImageIcon icon)
    {
        super(icon);    
        setBorder(Borders.noBorder);
        setForeground(Color.WHITE);
        setBackground(Color.WHITE);
    }
}
