package co.com.peldato.f1movilme.midlets.display;

import co.com.peldato.f1movilme.midlets.F1MovilME;
import co.com.peldato.f1movilme.midlets.util.Loc;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Screen;

/**
 * Esta clase es un Canvas
 * Se usa para desplegar en pantalla un texto simple o una imagen, de acuerdo al contenido.
 *
 */
public class PantallaMapa extends Canvas implements CommandListener
{
    /**
     * Atributos
     */
    private Image imagen;

    private Command comandoAtras;

    private Command comandoInicio;

    private F1MovilME app;

    private Screen pantallaInicio;

    private Screen pantallaAtras;

    private String texto;

    /**
     * Constructores
     */
    public PantallaMapa(String trayecto, F1MovilME app, Screen home, Screen back){
        // Text variant: imagen stays null, so paint draws only texto. The screens passed in are
        // shown later by commandAction and are not created here.
        super();
        this.setCommandListener(this);
        this.pantallaAtras = back;
        this.pantallaInicio = home;
        // Both commands have the same priority. Their BACK and STOP types let the device decide
        // where to place them.
        this.comandoAtras = new Command(Loc.get("atras"), Command.BACK, 1);
        this.comandoInicio = new Command(Loc.get("inicio"), Command.STOP, 1);
        this.addCommand(this.comandoAtras);
        this.addCommand(this.comandoInicio);
        this.app = app;
        this.texto = trayecto;
    }

    /**
     * Image variant: texto stays null, so paint must take the image branch.
     */
    public PantallaMapa(Image imagen, F1MovilME app, Screen home, Screen back){
        super();
        this.setCommandListener(this);
        this.pantallaAtras = back;
        this.pantallaInicio = home;
        this.comandoAtras = new Command(Loc.get("atras"), Command.BACK, 1);
        this.comandoInicio = new Command(Loc.get("inicio"), Command.STOP, 1);
        this.addCommand(this.comandoAtras);
        this.addCommand(this.comandoInicio);
        this.app = app;
        this.imagen = imagen;
    }

    /**
     * Manejar la selección del usuario sobre los comando Atras y Inicio adicionados a la pantalla
     *
     * @param comando que fué selccionado por el usuario para ir al inicio o retroceder
     * @param pantalla sobre la que se seleccionó el comando
     */
    public void commandAction(final Command comando, final Displayable pantalla)
    {
        // Commands are matched by identity. Any other command is ignored.
        if (comando == this.comandoInicio)
        {
            this.app.obtenerDisplay().setCurrent(this.pantallaInicio);
        }
        else if (comando == this.comandoAtras)
        {
            this.app.obtenerDisplay().setCurrent(this.pantallaAtras);
        }
    }

    /**
     * Obtener el ancho y el alto de la pantalla y verificar si se es posible desplegar la imagen de
     * la pista o se despliega el texto simple si no están disponibles las imágenes del recorrido.
     *
     * @param lapiz desplegar la imagen o el texto simple
     */
    protected void paint(final Graphics lapiz)
    {
        // Halves of the clip size, truncated by integer division. For example a clip 175 wide
        // gives 87.
        final short mitadAncho = (short)(lapiz.getClipWidth() / 2);
        final short mitadAlto = (short)(lapiz.getClipHeight() / 2);
        if (this.imagen == null)
        {
            // Unlike the image position, the text position adds the clip origin, so the text is
            // centred inside the clip rectangle.
            final short coordenadaX = (short)(mitadAncho + lapiz.getClipX());
            short coordenadaY = (short)(mitadAlto + lapiz.getClipY());
            // White is set before fillRect so the whole area is cleared of the previous circuit
            // before the text is drawn.
            lapiz.setColor(255, 255, 255);
            // borro ultimo circuito
            lapiz.fillRect(lapiz.getClipX(), lapiz.getClipY(), lapiz.getClipWidth(),
                lapiz.getClipHeight());
            // muestro el texto centrado sobre la linea base
            lapiz.setColor(0, 0, 0);
            lapiz.drawString(this.texto, coordenadaX, coordenadaY, Graphics.BASELINE
                | Graphics.HCENTER);
        }
        else
        {
            // The black fill covers whatever part of the screen the image does not reach.
            lapiz.setColor(0, 0, 0);
            lapiz.fillRect(lapiz.getClipX(), lapiz.getClipY(), lapiz.getClipWidth(),
                lapiz.getClipHeight());
            // muestro la imagen con su posicion media
            lapiz.drawImage(this.imagen, mitadAncho, mitadAlto, Graphics.VCENTER
                | Graphics.HCENTER);
        }
    }
}
