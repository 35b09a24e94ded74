/*
 * A phone application for browsing a motor-racing season: a race calendar, finishing positions per
 * race that the user can edit, driver and team standings worked out from those positions, and
 * language and time-zone settings. The constructor loads the settings and builds every screen
 * once. Each list is then refilled just before it is shown. All navigation goes through
 * commandAction, which picks the next screen from the current screen and the command. The screens
 * share the indices indiceCarrera, indicePosicion and modo, plus the static tables in DAO and
 * Constantes. The positions store is created and loaded in run, and it is saved on pause and on
 * exit.
 */
package co.com.peldato.f1movilme.midlets;

import co.com.peldato.f1movilme.midlets.constants.Constantes;
import co.com.peldato.f1movilme.midlets.constants.DAO;
import co.com.peldato.f1movilme.midlets.display.PantallaMapa;
import co.com.peldato.f1movilme.midlets.rs.ConfiguracionRS;
import co.com.peldato.f1movilme.midlets.rs.PosicionesRS;
import co.com.peldato.f1movilme.midlets.util.Loc;
import co.com.peldato.f1movilme.midlets.util.SplashScreen;
import co.com.peldato.f1movilme.midlets.util.UtilidadesDatos;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * Aplicacion F1MovilME.
 */
public class F1MovilME extends MIDlet implements CommandListener,ItemStateListener,Runnable
{
	/**
	 * Commands are shared between screens, so every branch of commandAction checks the screen
	 * before it checks the command.
	 */
	private Command cmdInicio;
	private Command cmdSalir;
	private Command cmdAyuda;
	private Command cmdAcercaDe;
	private Command cmdConfiguracion;
	private Command cmdActualizar;
	private Command cmdReiniciar;
	private Command cmdAceptar;
	private Command cmdCancelar;
	private Command cmdAtras;
	private Command cmdBorrar;
	private Command cmdBorrarTodos;
	
	private ChoiceGroup grupoIdioma;
	private Gauge gaugeZona;
	private StringItem itemZona;
	
	/**
	 * A single alert is reused for both the about box and the update notice; each use resets its
	 * title, text, type and timeout.
	 */
	private Alert  alerta;
	
	private Form formAyuda;
	private Form formConfiguracion;
	private Form formCarrera;
	private Form formPiloto;
	private Form formEquipo;
	private Form formConfirmar;
	private Form formSiguiente;
	
	private List listaEdicion;
	
	private List listaCalendario;
	private List listaCarrera;
	private List listaPosiciones;
	private List listaPilotos;
	private List listaEquipos;
	private List listaPrincipal;
	
	/**
	 * Holds which confirmation is pending: 1 means exit (or save settings on formSiguiente) and 2
	 * means erase positions. It is set by mostrarConfirmacion and read when formConfirmar or
	 * formSiguiente reports a command.
	 */
	private byte modo;
	/**
	 * Index of the selected race in the DAO tables. It is set from the calendar list and read by
	 * the race, map, positions and edit screens.
	 */
	private byte indiceCarrera;
	/**
	 * List row chosen on the positions screen. The stored slot is one higher, because slot 0 of a
	 * race row is not a position.
	 */
	private byte indicePosicion;
	
	/**
	 * Reads the language and time zone, or writes the defaults (language 0, zone -5) when no
	 * configuration store exists yet. If a RecordStoreException occurs, it is only printed, and
	 * the screens are built with whatever Constantes already holds.
	 */
	public F1MovilME()
	{
		try
		{
			if(!UtilidadesDatos.exists(Constantes.configuracion))
			{
				Constantes.idioma = 0;
				Constantes.zonaHoraria = -5;
				ConfiguracionRS.obtener().inicializar();
			}
			else
			{
				ConfiguracionRS rsConfiguracion = ConfiguracionRS.obtener();
				Constantes.idioma = rsConfiguracion.leerIdioma();
				Constantes.zonaHoraria = rsConfiguracion.leerZonaHoraria();
			}
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
		// Must run after the configuration is loaded because the zone gauge and label read
		// Constantes.zonaHoraria.
		crearComponentes();	
	}
	/**
	 * Positive zones get an explicit plus sign, while zero and negative zones keep their plain
	 * text: 3 gives "+3", 0 gives "0" and -5 gives "-5". guardarConfiguracion depends on this
	 * format.
	 */
	private String formatZona(byte zona)
	{
		return (zona>0)?"+"+String.valueOf(zona):String.valueOf(zona);
	}
	
	/**
	 * Builds every command, form and list once. Labels come from Loc only here, so text already on
	 * screen does not follow a later language change. The static lists are filled here; the
	 * dynamic ones stay empty until they are shown.
	 */
	private void crearComponentes()
	{
		/* comandos generales */
		cmdActualizar   =new Command(Loc.get("actualizarTablas"), Command.ITEM, 1);
		cmdAceptar      =new Command(Loc.get("aceptar"), Command.OK, 1);
		cmdCancelar     =new Command(Loc.get("cancelar"), Command.CANCEL, 1);
		cmdAtras        =new Command(Loc.get("atras"), Command.BACK, 1);
		cmdAcercaDe     =new Command(Loc.get("acercaDe"), Command.ITEM, 1);
		cmdConfiguracion=new Command(Loc.get("configuracion"), Command.ITEM, 1);
		cmdSalir        =new Command(Loc.get("salir"), Command.EXIT, 1);
		cmdReiniciar    =new Command(Loc.get("reiniciarTablas"), Command.ITEM, 1);
		cmdAyuda        =new Command(Loc.get("ayuda"), Command.ITEM, 1);
		cmdInicio       =new Command(Loc.get("inicio"), Command.ITEM, 1);
		cmdBorrar       =new Command(Loc.get("borrar"), Command.ITEM, 1);
		cmdBorrarTodos  =new Command(Loc.get("borrarTodos"), Command.ITEM, 1);
		
		/* Alertas */
		alerta = new Alert("");
		
		/* formulario configuracion*/
		grupoIdioma = new ChoiceGroup(Loc.get("idioma"), Choice.EXCLUSIVE);
		grupoIdioma.append(Loc.get("espanol"), null);
		grupoIdioma.append(Loc.get("ingles"), null);
		itemZona  = new StringItem(Loc.get("zonaHoraria"), "");
		// The gauge runs from 0 to 25 and is read with an offset of 12, so it covers zones -12 to
		// +13.
		gaugeZona = new Gauge(null, true, 25, 7);
		itemZona.setText(formatZona(Constantes.zonaHoraria));
		// Zone to gauge position: -5 + 12 = 7. Constantes.zonaHoraria must already be loaded, which is
		// why the constructor reads the configuration before building components.
		gaugeZona.setValue(Constantes.zonaHoraria + 12);
		formConfiguracion = new Form(Loc.get("configuracion"));
		formConfiguracion.addCommand(cmdAtras);
		formConfiguracion.addCommand(cmdAceptar);
		formConfiguracion.append(gaugeZona);
		formConfiguracion.append(itemZona);
		formConfiguracion.append(grupoIdioma);
		formConfiguracion.setCommandListener(this);
		formConfiguracion.setItemStateListener(this);
		
		/* formConfirmar */
		formConfirmar = new Form("");
		formConfirmar.addCommand(cmdAceptar);
		formConfirmar.addCommand(cmdCancelar);
		formConfirmar.setCommandListener(this);
		
		/* formSiguiente */
		formSiguiente = new Form("");
		formSiguiente.addCommand(cmdAceptar);
		formSiguiente.setCommandListener(this);
		
		/* ayuda */
		formAyuda =  new Form(Loc.get("ayuda"));
		formAyuda.addCommand(cmdAtras);
		formAyuda.append(new StringItem(Loc.get("inicio"),Loc.get("ayudaInicio")));
		formAyuda.append(new StringItem(Loc.get("calendario"),Loc.get("ayudaCalendario")));
		formAyuda.append(new StringItem(Loc.get("pilotos"),Loc.get("ayudaPilotos")));
		formAyuda.append(new StringItem(Loc.get("equipos"),Loc.get("ayudaEquipos")));
		formAyuda.setCommandListener(this);
		
		/* Formulario Carrera*/
		formCarrera = new Form("");
		formCarrera.addCommand(cmdAtras);
		formCarrera.addCommand(cmdInicio);
		formCarrera.setCommandListener(this);
		
		/* Formulario detalle piloto*/
		formPiloto = new Form("");
		formPiloto.addCommand(cmdAtras);
		formPiloto.addCommand(cmdInicio);		
		formPiloto.setCommandListener(this);
		
		/* Formulario detalle equipo*/
		formEquipo = new Form("");
		formEquipo.addCommand(cmdAtras);
		formEquipo.addCommand(cmdInicio);		
		formEquipo.setCommandListener(this);
		
		/* Lista principal */
		Image[] image = new Image[3];
		try
		{
			image[0] = Image.createImage("/res/calendario.png");
			image[1] = Image.createImage("/res/piloto.png");
			image[2] = Image.createImage("/res/equipo.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The order of entries (calendar, drivers, teams) must match the cases of the selection
		// switch in commandAction.
		listaPrincipal = new List("F1 Movil ME",
											  List.IMPLICIT,
			                                  new String[]{Loc.get("calendario"),Loc.get("pilotos"),Loc.get("equipos")},
			                                  image);
		// MicroEmulator drops the images given to an IMPLICIT List's constructor, so they are set again.
		for(byte i=0;i<image.length;i++)
			listaPrincipal.set(i, listaPrincipal.getString(i), image[i]);
		listaPrincipal.addCommand(cmdSalir);
		listaPrincipal.addCommand(cmdAyuda);
		listaPrincipal.addCommand(cmdAcercaDe);
		listaPrincipal.addCommand(cmdConfiguracion);
		listaPrincipal.addCommand(cmdActualizar);
		listaPrincipal.addCommand(cmdReiniciar);		
		listaPrincipal.setCommandListener(this);
		listaPrincipal.setSelectedFlags(new boolean[3]);
		
		/* Lista edicion */
		listaEdicion =  new List("",List.IMPLICIT,
				                new String[]{},
				                new Image[]{});
		listaEdicion.addCommand(cmdInicio);
		listaEdicion.addCommand(cmdAtras);
		listaEdicion.setCommandListener(this);
		listaEdicion.setSelectedFlags(new boolean[0]);
		
		/* Lista equipos */
		listaEquipos =  new List(Loc.get("equipos"),List.IMPLICIT,
                new String[]{},
                new Image[]{});
		listaEquipos.addCommand(cmdAtras);
		listaEquipos.setCommandListener(this);
		listaEquipos.setSelectedFlags(new boolean[0]);
		
		/* Lista calendario */
		listaCalendario =  new List(Loc.get("calendario"),List.IMPLICIT,
                new String[]{},
                new Image[]{});
		listaCalendario.addCommand(cmdAtras);
		listaCalendario.setCommandListener(this);
		listaCalendario.setSelectedFlags(new boolean[0]);
		llenarCalendario();
		
		/* Lista de opciones de carrera individual*/
		Image[] imagenCarrera = new Image[3];
		try
		{
			imagenCarrera[0] = Image.createImage("/res/posicion.png");
			imagenCarrera[1] = Image.createImage("/res/circuito.png");
			imagenCarrera[2] = Image.createImage("/res/detalle.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The entry order (positions, map, circuit details) must match cases 0, 1 and 2 of the
		// listaCarrera switch in commandAction.
		listaCarrera =  new List("",List.IMPLICIT,
                new String[]{Loc.get("posicionPilotos"),Loc.get("mapa"),Loc.get("detalleCircuito")},
                imagenCarrera);
		for(byte i=0;i<imagenCarrera.length;i++)
			listaCarrera.set(i, listaCarrera.getString(i), imagenCarrera[i]);
		listaCarrera.addCommand(cmdAtras);
		listaCarrera.addCommand(cmdInicio);
		listaCarrera.setCommandListener(this);
		
		/* Lista pilotos*/
		listaPilotos =  new List(Loc.get("pilotos"),List.IMPLICIT,
				new String[]{},
				new Image[]{});
		listaPilotos.addCommand(cmdAtras);
		listaPilotos.setCommandListener(this);
		listaPilotos.setSelectedFlags(new boolean[0]);

		/* Lista posiciones para cada carrera */
		listaPosiciones =  new List("",List.IMPLICIT,
				                new String[]{},
				                new Image[]{});
		listaPosiciones.addCommand(cmdInicio);
		listaPosiciones.addCommand(cmdAtras);
		listaPosiciones.addCommand(cmdBorrar);
		listaPosiciones.addCommand(cmdBorrarTodos);
		listaPosiciones.setCommandListener(this);
		listaPosiciones.setSelectedFlags(new boolean[0]);
	}
	
	/**
	 * Creates the positions store only when it does not exist yet, so data saved earlier is never
	 * overwritten here. Errors are printed and otherwise ignored.
	 */
	private void inicializarPosiciones()
	{
		if(!UtilidadesDatos.exists(Constantes.posiciones))
		{
			/* no hay una tabla de posiciones, crearla por primera vez */
			try
			{
				PosicionesRS.obtener().inicializar();
			}
			catch (RecordStoreException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the stored positions. run calls this after inicializarPosiciones so that a store
	 * exists on first launch.
	 */
	private void cargarPosiciones()
	{
		try
		{
			/* cargar posiciones desde el RecordStore */
			PosicionesRS.obtener().cargar();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The outer if-chain picks a branch by the current screen, and each branch then compares the
	 * command. A command that no branch matches does nothing.
	 */
	public void commandAction(Command c, Displayable d)
	{
		if(d==listaPrincipal)
		{
			if(c==cmdSalir)
			{
				// Mode 1 on formConfirmar means exit: Aceptar calls salir, and Cancelar returns to
				// the main list.
				mostrarConfirmacion((byte)1, formConfirmar, Loc.get("salirAplicacion"));
				obtenerDisplay().setCurrent(formConfirmar);
			}
			else
			if(c==cmdAyuda)
			{
				obtenerDisplay().setCurrent(formAyuda);
			}
			else
			if(c==cmdAcercaDe)
			{
				Image imagenLogo = null;
				try
				{
					imagenLogo =Image.createImage("/logo.png");
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				alerta.setTitle(Loc.get("acercaDe"));
				
				String micro = System.getProperty("microedition.profiles");
				String plat  = System.getProperty("microedition.platform");
				
				alerta.setString("Ejemplo S.A.\n" + "www.ejemplo.example\n"
				                            + "F1 Movil ME. v1.1.1\n"
				                            + "Build# 20060322\n"
				                            + plat + " - " + micro);
				alerta.setType(AlertType.INFO);
				alerta.setImage(imagenLogo);
				alerta.setTimeout(Alert.FOREVER);
				obtenerDisplay().setCurrent(alerta, this.listaPrincipal);
			}
			else
			if(c==cmdActualizar)
			{
				// Shows a fixed notice in the shared alert; no tables are changed. The alert
				// returns to the main list once it is dismissed.
				alerta.setTitle(Loc.get("actualizarTablas"));
				alerta.setString("proximamente actualiza por internet");
				alerta.setType(AlertType.CONFIRMATION);
				alerta.setTimeout(Alert.FOREVER);
				obtenerDisplay().setCurrent(alerta, this.listaPrincipal);
			}
			else
			if(c==cmdReiniciar)
			{
				// Mode 2 means erase the positions and quit. The actual work waits for Aceptar on
				// formConfirmar.
				mostrarConfirmacion((byte)2, formConfirmar, Loc.get("borradoDatos"));
				obtenerDisplay().setCurrent(formConfirmar);
			}
			else
			if(c==cmdConfiguracion)
			{
				// Preselects the saved language so that the choice group shows the current value
				// rather than the last one picked.
				grupoIdioma.setSelectedIndex(Constantes.idioma,true);
				obtenerDisplay().setCurrent(formConfiguracion);
			}
			else
			if(c==listaPrincipal.SELECT_COMMAND)
			{
				// List.SELECT_COMMAND is a static field, so reaching it through any List reference
				// gives the same command object.
				switch(listaPrincipal.getSelectedIndex())
				{
					case 0:obtenerDisplay().setCurrent(listaCalendario);break;
					case 1:
						// Standings are recomputed from the race positions every time the screen
						// is opened, so recent edits show up.
						llenarPilotos();
						obtenerDisplay().setCurrent(listaPilotos);break;
					case 2:
						llenarEquipos();
						obtenerDisplay().setCurrent(listaEquipos);break;
				}
			}
		}
		else
		if(d==listaPilotos)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else
			if(c==listaPilotos.SELECT_COMMAND)
			{
				// The row index is enough because mostrarPiloto reads the name back from that
				// row's label.
				mostrarPiloto((byte)listaPilotos.getSelectedIndex());
				obtenerDisplay().setCurrent(formPiloto);
			}
		}
		else
		if(d==listaEquipos)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else
			if(c==listaPilotos.SELECT_COMMAND)
			{
				mostrarEquipo((byte)listaEquipos.getSelectedIndex());
				obtenerDisplay().setCurrent(formEquipo);
			}
		}
		else
		if(d==formAyuda)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
		}
		/* CALENDARIO -> CARRERA -> POSICIONES*/
		else if(d==listaCalendario)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else
			{
				// This list carries only cmdAtras, so any other command is a selection. The list
				// index equals the race index, because llenarCalendario appends races in table
				// order.
				indiceCarrera = (byte)listaCalendario.getSelectedIndex();
				listaCarrera.setTitle(DAO.circuitos[indiceCarrera]);
				obtenerDisplay().setCurrent(listaCarrera);
			}
		}
		else if(d==listaCarrera)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaCalendario);
			}
			else if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else
				if(c==listaPrincipal.SELECT_COMMAND)
			{
				switch(listaCarrera.getSelectedIndex())
				{
					case 0:
						llenarPosiciones();
						obtenerDisplay().setCurrent(listaPosiciones);break;
					case 1:
						Image mapa = null;
						try
						{
							// The map image is looked up by race index; for example, race 3 loads
							// "/res/m/3.png". A failed load leaves mapa null, and that null is
							// still passed to PantallaMapa.
							mapa = Image.createImage("/res/m/"+ indiceCarrera + ".png");
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						PantallaMapa pantalla=new PantallaMapa(mapa, this, listaPrincipal, listaCarrera);
						obtenerDisplay().setCurrent(pantalla);
						break;
					case 2:
						mostrarCarrera();
						obtenerDisplay().setCurrent(formCarrera);
						break;
				}
			}
		}
		else if(d==formCarrera)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaCarrera);
			}
			else if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
		}
		else if(d==formPiloto)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPilotos);
			}
			else if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
		}
		else if(d==formEquipo)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaEquipos);
			}
			else if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
		}
		else if(d==formConfiguracion)
		{
			if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else
			if(c==cmdAceptar)
			{
				// Mode 1 on formSiguiente means save settings; the message text comes from the
				// "siguienteInicio" key.
				mostrarConfirmacion((byte)1,formSiguiente,Loc.get("siguienteInicio"));
				obtenerDisplay().setCurrent(formSiguiente);
			}
		}
		else
		if(d==formSiguiente)
		{
			// formSiguiente carries only cmdAceptar, so in mode 1 any command saves the settings
			// and goes back to the main list. Other modes do nothing here.
			switch(modo)
			{
				case 1:
					guardarConfiguracion();
					obtenerDisplay().setCurrent(listaPrincipal);
			}
		}
		else if(d==formConfirmar)
		{
			// A mode other than 1 or 2 leaves the current screen as it is.
			switch(modo)
			{
				case 1:
					if(c==cmdAceptar)
					{
						salir();
					}
					else
					{
						obtenerDisplay().setCurrent(listaPrincipal);
					}
				break;
				case 2:
					if(c==cmdAceptar)
					{
						// The erase runs before salir. salir then calls cerrarRecords, which saves
						// the positions through PosicionesRS.
						reiniciarPosiciones();
						salir();
					}
					else
					{
						obtenerDisplay().setCurrent(listaPrincipal);
					}
				break;
			}
		}
		else if(d==listaPosiciones)
		{
			if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaCarrera);
			}
			else if(c==cmdBorrar)
			{
				// Only the row and its stored slot are cleared. The standings change the next time
				// the driver or team list is opened.
				marcarSinDefinir((byte)listaPosiciones.getSelectedIndex());
			}
			else if(c==cmdBorrarTodos)
			{
				limpiarPosiciones();
			}
			else
			{
				// Any command not matched above is a row selection. The row index is kept so that
				// the edit screen knows which slot to fill.
				indicePosicion = (byte)listaPosiciones.getSelectedIndex();
				llenarEdicion();
				obtenerDisplay().setCurrent(listaEdicion);
			}
		}
		else if(d==listaEdicion)
		{
			if(c==cmdInicio)
			{
				obtenerDisplay().setCurrent(listaPrincipal);
			}
			else if(c==cmdAtras)
			{
				obtenerDisplay().setCurrent(listaPosiciones);
			}
			else
			{
				// Slot 0 of each race row is not a finishing position, so list position i is
				// stored at index i+1. The chosen name is turned back into a driver index through
				// DAO.pilotos.
				DAO.posicionesCarrera[indiceCarrera][indicePosicion+1] = UtilidadesDatos.indexOfSuffix(listaEdicion.getString(listaEdicion.getSelectedIndex()),DAO.pilotos);
				llenarPosiciones();
				obtenerDisplay().setCurrent(listaPosiciones);
			}
		}
	}
	/**
	 * Stores the mode first so that the next command on the confirmation form is read correctly.
	 * The message replaces earlier contents. Any screen other than formConfirmar is treated as
	 * formSiguiente.
	 */
	private void mostrarConfirmacion(byte modo, Screen formulario, String mensaje)
	{
		this.modo = modo;
		StringItem mensajeConfirmar = new StringItem("", mensaje);
		if(formulario == formConfirmar)
		{
			UtilidadesDatos.clearForm(formConfirmar);
			formConfirmar.append(mensajeConfirmar);
		}
		else
		{
			UtilidadesDatos.clearForm(formSiguiente);
			formSiguiente.append(mensajeConfirmar);
		}
	}
	/**
	 * Keeps the label in step with the gauge while it moves: value 0 shows "-12", 15 shows "+3"
	 * and 25 shows "+13". Nothing is stored until Aceptar.
	 */
	public void itemStateChanged(Item item)
    {
        if (item == gaugeZona)
        {
            itemZona.setText(formatZona((byte)(gaugeZona.getValue()-12)));
        }
    }
	/**
	 * Asks PosicionesRS to delete the positions store. Errors are printed, and the caller goes on
	 * to salir regardless.
	 */
	private void reiniciarPosiciones()
	{
		try
		{
			PosicionesRS.obtener().eliminar();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Reads the zone back from the label rather than the gauge. The plus sign is removed because
	 * CLDC's Byte.parseByte does not accept a leading plus: "+3" becomes "3", while "-5" and "0"
	 * are passed through unchanged.
	 */
	private void guardarConfiguracion()
	{
		try
		{
			String s = (itemZona.getText().substring(0,1).equals("+"))?itemZona.getText().substring(1):itemZona.getText();
			// The language is saved as the choice index (0 for the first item appended, 1 for the
			// second), which is the same scale Constantes.idioma uses when the form is opened.
			ConfiguracionRS.obtener().guardar((byte)grupoIdioma.getSelectedIndex(),Byte.parseByte(s));
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Clears one row both on screen and in the table. -1 is the value that llenarPosiciones treats
	 * as undefined. Row 0 is labelled "1." and maps to slot 1.
	 */
	private void marcarSinDefinir(byte indice)
	{
		listaPosiciones.set(indice,(indice+1) + ". " + Loc.get("sinDefinir"),null);
		DAO.posicionesCarrera[indiceCarrera][indice+1]=-1;
	}
	
	/**
	 * Clears every position of the current race. A row of length 23, for example, gives rows 0 to
	 * 21, which are slots 1 to 22. It relies on listaPosiciones already holding one row per slot,
	 * because marcarSinDefinir calls set on each row.
	 */
	private void limpiarPosiciones()
	{
		for(byte i=0;i<DAO.posicionesCarrera[indiceCarrera].length-1;i++)
		{
			marcarSinDefinir(i);
		}
	}
	
	/**
	 * The race string is read as two digits each of month, day, hour and minute, in that order.
	 * The month digits go directly into the zero-based Calendar.MONTH, and mostrarCarrera adds 1
	 * when it shows them, so a stored "03" appears as month 4. Seconds and milliseconds keep the
	 * current time's values.
	 */
	private Calendar calcularFecha(String datos)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Constantes.anio);
		calendar.set(Calendar.MONTH, Integer.parseInt(datos.substring(0,2)));
		calendar.set(Calendar.DATE, Integer.parseInt(datos.substring(2,4)));
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(datos.substring(4,6)));
		calendar.set(Calendar.MINUTE, Integer.parseInt(datos.substring(6)));
		// ajustar zona horaria
		long nueva = calendar.getTime().getTime() + Constantes.zonaHoraria * 3600000;
		calendar.setTime(new Date(nueva));
		return calendar;
	}
	
	private void mostrarCarrera()
	{
		// Each race has five consecutive entries in DAO.resultados: date, laps, circuit length, lap
		// record and race distance. Race 3 uses entries 15 to 19.
		byte indice = (byte)(indiceCarrera*5);
		formCarrera.setTitle(DAO.circuitos[indiceCarrera]);
		Calendar calendario = calcularFecha(DAO.resultados[indice]);
  		// Hour and minute are padded to two digits, while month and day are not. For example, 3/5
  		// at 9:07 is shown as "3/5   09:07".
  		String mes     = "" + (calendario.get(Calendar.MONTH) + 1);
  		String dia     = "" + calendario.get(Calendar.DATE);
  		String hora    = (calendario.get(Calendar.HOUR_OF_DAY)<10)?"0"+calendario.get(Calendar.HOUR_OF_DAY):""+calendario.get(Calendar.HOUR_OF_DAY);
  		String minuto  = (calendario.get(Calendar.MINUTE)<10)?"0"+calendario.get(Calendar.MINUTE):""+calendario.get(Calendar.MINUTE);
		StringItem fechaCarrera            = new StringItem(Loc.get("horaCarrera"),"\n" + mes+"/" + dia+"   " + hora+":" + minuto);
		StringItem numeroVueltas           = new StringItem(Loc.get("numeroVueltas"),"\n" + DAO.resultados[indice+1]);
		StringItem longitudCircuito        = new StringItem(Loc.get("longitudCircuito"),"\n" + DAO.resultados[indice+2]);
		StringItem recordCircuito          = new StringItem(Loc.get("recordVuelta"),"\n" + DAO.resultados[indice+3]);
		StringItem duracionCompetencia     = new StringItem(Loc.get("distanciaCompetencia"),"\n" + DAO.resultados[indice+4]);
		
		UtilidadesDatos.clearForm(formCarrera);
		formCarrera.append(fechaCarrera);
		formCarrera.append(numeroVueltas);
		formCarrera.append(longitudCircuito);
		formCarrera.append(recordCircuito);
		formCarrera.append(duracionCompetencia);
	}
	
	/**
	 * Returns the name of the first team whose driver index list contains the driver, or an empty
	 * string when no team lists that driver.
	 */
	private String obtenerEquipoPiloto(byte piloto)
	{
		for(byte i=0;i<DAO.indicesEscuderia.length;i++)
		{
			for(byte j=0;j<DAO.indicesEscuderia[i].length;j++)
			{
				if(DAO.indicesEscuderia[i][j]==piloto)
				{
					return DAO.escuderias[i];
				}
			}
		}
		return "";
	}
	
	private void mostrarPiloto(byte indice)
	{
		String dato       = listaPilotos.getString(indice);
		// List entries look like "3.[18] Name", so everything after the first space is the driver
		// name, which is looked up in DAO.pilotos to get the id back. Changing the label format in
		// llenarPilotos breaks this lookup.
		String tupla      = dato.substring(dato.indexOf(" ")+1);
		short  id         = UtilidadesDatos.indexOfSuffix(tupla,DAO.pilotos);
        UtilidadesDatos.clearForm(formPiloto);
		formPiloto.setTitle(tupla);
		// Only ids 0 to 21 have detail entries; any higher id shows just a message.
		if(id>=DAO.desplazamiento)
		{
			StringItem mensaje = new StringItem("", Loc.get("noDetallePiloto"));
			formPiloto.append(mensaje);
		}
		else
		{
			StringItem equipo          = new StringItem(Loc.get("equipo"),"\n" + obtenerEquipoPiloto((byte)id));
			// Each driver has four consecutive entries in DAO.datosPilotos: nationality, birth date,
			// championships and podiums. Driver 5 uses entries 20 to 23.
			short index                = (short)(id*4);
			StringItem nacionalidad    = new StringItem(Loc.get("nacionalidad"),"\n" + DAO.datosPilotos[index]);
			StringItem fechaNacimiento = new StringItem(Loc.get("fechaNacimiento"),"\n" + DAO.datosPilotos[index+1]);
			StringItem campeonatos     = new StringItem(Loc.get("campeonatosMundo"),"\n" + DAO.datosPilotos[index+2]);
			StringItem podiums         = new StringItem(Loc.get("podiums"),"\n" + DAO.datosPilotos[index+3]);
			
			formPiloto.append(equipo);
			formPiloto.append(nacionalidad);
			formPiloto.append(fechaNacimiento);
			formPiloto.append(campeonatos);
			formPiloto.append(podiums);
		}
	}
	
	/**
	 * Splits a team's drivers by the desplazamiento limit: when pruebas is true it keeps ids at or
	 * above the limit, and otherwise it keeps ids below it. Each name ends with a newline, so a
	 * team with no matches gives an empty string.
	 */
	private String listarPilotos(byte equipo,boolean pruebas)
	{
		StringBuffer pilotos =  new StringBuffer(4);
		for(byte i=0;i<DAO.indicesEscuderia[equipo].length;i++)
		{
			if(pruebas)
			{
				if(DAO.indicesEscuderia[equipo][i]>=DAO.desplazamiento)
				{
					pilotos.append(DAO.pilotos[DAO.indicesEscuderia[equipo][i]]).append("\n");
				}
			}
			else
			{
				if(DAO.indicesEscuderia[equipo][i]<DAO.desplazamiento)
				{
					pilotos.append(DAO.pilotos[DAO.indicesEscuderia[equipo][i]]).append("\n");
				}
			}
		}
		return pilotos.toString();
	}
	
	private void mostrarEquipo(byte indice)
	{
		String dato       = listaEquipos.getString(indice);
		// Same name lookup as for drivers: the text after the first space must match a team name
		// in DAO.escuderias.
		String tupla      = dato.substring(dato.indexOf(" ")+1);
		// The team index found here picks the crest image "/res/e/<id>.png", the driver lists and
		// the row of details.
		byte   id         = UtilidadesDatos.indexOfSuffix(tupla,DAO.escuderias);
		formEquipo.setTitle(tupla);
		
		Image imagen = null;
		try
		{
			imagen = Image.createImage("/res/e/" + id + ".png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		StringItem pilotos         = new StringItem(Loc.get("pilotos"),"\n" + listarPilotos(id,false));
		StringItem pilotosPrueba   = new StringItem(Loc.get("pilotosPrueba"),"\n" + listarPilotos(id,true));
		// Each team has five consecutive entries in DAO.datosEscuderias: base, chassis, engine, tyres and
		// championships. Team 2 uses entries 10 to 14.
		byte   index               = (byte)(id*5);
		StringItem baseEquipo      = new StringItem(Loc.get("base"),"\n" + DAO.datosEscuderias[index]);
		StringItem chasis          = new StringItem(Loc.get("chasis"),"\n" + DAO.datosEscuderias[index+1]);
		StringItem motor           = new StringItem(Loc.get("motor"),"\n" + DAO.datosEscuderias[index+2]);
		StringItem llantas         = new StringItem(Loc.get("llantas"),"\n" + DAO.datosEscuderias[index+3]);
		StringItem campeonatos     = new StringItem(Loc.get("campeonatosMundo"),"\n" + DAO.datosEscuderias[index+4]);
	
		UtilidadesDatos.clearForm(formEquipo);
		formEquipo.append(imagen);
		formEquipo.append(pilotos);
		formEquipo.append(pilotosPrueba);
		formEquipo.append(baseEquipo);
		formEquipo.append(chasis);
		formEquipo.append(motor);
		formEquipo.append(llantas);
		formEquipo.append(campeonatos);
	}
	
	/**
	 * Adds one entry per race with the label "<date>. <circuit>". Because the entries follow table
	 * order, the list index later serves directly as indiceCarrera.
	 */
	private void llenarCalendario() 
	{
		Image[] image = new Image[18];
		try
		{
			image[0] = Image.createImage ("/res/b/Bahrain.png");
			image[1] = Image.createImage ("/res/b/KualaLumpur.png");
			image[2] = Image.createImage ("/res/b/Melbourne.png");
			image[3] = Image.createImage ("/res/b/Imola.png");
			image[4] = Image.createImage ("/res/b/Nurburgring.png");
			image[5] = Image.createImage ("/res/b/Catalunya.png");
			image[6] = Image.createImage ("/res/b/MonteCarlo.png");
			image[7] = Image.createImage ("/res/b/Silverstone.png");
			image[8] = Image.createImage ("/res/b/Montreal.png");
			image[9] = Image.createImage ("/res/b/Indianapolis.png");
			image[10] = Image.createImage ("/res/b/MagnyCours.png");
			image[11] = Image.createImage ("/res/b/Hockenheim.png");
			image[12] = Image.createImage ("/res/b/Budapest.png");
			image[13] = Image.createImage ("/res/b/Istanbul.png");
			image[14] = Image.createImage ("/res/b/Monza.png");
			image[15] = Image.createImage ("/res/b/Shanghai.png");
			image[16] = Image.createImage ("/res/b/Suzuka.png");
			image[17] = Image.createImage ("/res/b/SaoPaulo.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// image has 18 slots, so DAO.fechas may hold at most 18 races. If a load fails, that image
		// and every later one stay null and the entries appear without images.
		for(byte i=0;i<DAO.fechas.length;i++)
		{
			listaCalendario.append(DAO.fechas[i] + ". " + DAO.circuitos[i], image[i]);
		}
	}
	
	/**
	 * Rebuilds the positions list for the current race. Row i-1 shows slot i with the label "i.".
	 * Drivers below desplazamiento get the regular icon and the others get the test-driver icon.
	 * Both icons are loaded again on every refill.
	 */
	private void llenarPosiciones()
	{
		UtilidadesDatos.clearList(listaPosiciones);
		listaPosiciones.setTitle(DAO.circuitos[indiceCarrera]);
		Image pilotoNormal = null;
		Image pilotoTest   = null;
		try
		{
			pilotoNormal = Image.createImage("/res/piloto.png");
			pilotoTest   = Image.createImage("/res/suplente.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The loop starts at 1 because slot 0 of a race row is not a finishing position.
		for(byte i=1;i<DAO.posicionesCarrera[indiceCarrera].length;i++)
		{
			if(DAO.posicionesCarrera[indiceCarrera][i]!=-1)
			{
				byte piloto   = DAO.posicionesCarrera[indiceCarrera][i];
				Image avatar = (piloto<DAO.desplazamiento)?pilotoNormal:pilotoTest;
				listaPosiciones.append((i) + ". " + DAO.pilotos[piloto], avatar);
			}
			else
			{
				listaPosiciones.append((i) + ". " + Loc.get("sinDefinir"), null);
			}
			
		}
	}
	
	/**
	 * Offers only drivers that containsByte does not find in the current race row, checked from
	 * index 1 on, so a driver cannot be placed twice in one race. The title shows the same 1-based
	 * position that the list row shows.
	 */
	private void llenarEdicion()
	{
		UtilidadesDatos.clearList(listaEdicion);
		listaEdicion.setTitle(DAO.circuitos[indiceCarrera] + " Pos " + (listaPosiciones.getSelectedIndex()+1));
		Image pilotoNormal = null;
		Image pilotoTest   = null;
		try
		{
			pilotoNormal = Image.createImage("/res/piloto.png");
			pilotoTest   = Image.createImage("/res/suplente.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		for(byte i=0;i<DAO.pilotos.length;i++)
		{
			if(!UtilidadesDatos.containsByte(i,DAO.posicionesCarrera[indiceCarrera],(byte)(1)))
			{
				Image avatar = (i<DAO.desplazamiento)?pilotoNormal:pilotoTest;
				listaEdicion.append(DAO.pilotos[i],avatar);
			}
		}
	}
	
	/**
	 * Row labels take the form "N.[points] Name". mostrarPiloto parses the name after the first
	 * space, so the label format and that parsing must change together.
	 */
	private void llenarPilotos()
	{
        UtilidadesDatos.clearList(listaPilotos);
        calcularPuntosPilotos();
		for(int i=0;i<DAO.puntosPilotos.length;i++)
		{
			// DAO.puntosPilotos rows hold [driver index, points] and are listed in whatever order they are
			// left after calcularPuntosPilotos.
			listaPilotos.append((i+1) + ".[" +  DAO.puntosPilotos[i][1] + "] " + DAO.pilotos[DAO.puntosPilotos[i][0]], null);
		}
	}
	
	/**
	 * Uses the same "N.[points] Name" label format as the driver list, and mostrarEquipo depends
	 * on it in the same way.
	 */
	private void llenarEquipos()
	{
		UtilidadesDatos.clearList(listaEquipos);
		calcularPuntosEquipos();
		for(byte i=0;i<DAO.puntosEscuderias.length;i++)
		{
			listaEquipos.append((i+1) + ".[" + DAO.puntosEscuderias[i][1] + "] " + DAO.escuderias[DAO.puntosEscuderias[i][0]] , null);
		}
	}
	
	/**
	 * Rewrites every row of DAO.puntosEscuderias in team order before sorting, so a sort from an
	 * earlier call has no effect. The table needs at least as many rows as DAO.escuderias has.
	 */
	private void calcularPuntosEquipos()
	{
		for(byte equipo=0;equipo<DAO.escuderias.length;equipo++)
		{
			short totalEquipo=0;
			for(byte i=0;i<DAO.indicesEscuderia[equipo].length;i++)
			{
				totalEquipo = (short)(totalEquipo+puntosPiloto(DAO.indicesEscuderia[equipo][i]));
			}
			// DAO.puntosEscuderias rows hold [team index, points], where a team's points are the sum over all
			// of its drivers, test drivers included.
			DAO.puntosEscuderias[equipo][0] = equipo;
			DAO.puntosEscuderias[equipo][1] = totalEquipo;
		}
		UtilidadesDatos.sortByValue(DAO.puntosEscuderias);
	}
	
	/**
	 * As with teams, each row is reset to [driver index, points] before sortByValue runs, so every
	 * call starts fresh whatever order the last sort left behind.
	 */
	private void calcularPuntosPilotos()
	{
		for(byte piloto=0;piloto<DAO.pilotos.length;piloto++)
		{
			DAO.puntosPilotos[piloto][0] = piloto;
			DAO.puntosPilotos[piloto][1] = puntosPiloto(piloto);
		}
		UtilidadesDatos.sortByValue(DAO.puntosPilotos);
	}
	
	/**
	 * Adds up the driver's points over all races. indexOfByte gives the slot where the driver
	 * appears (searching from 1) or -1. Because the slot number is the finishing position, first
	 * place in one race and third in another gives 10 + 6 = 16.
	 */
	private short puntosPiloto(byte piloto)
	{
		short acumulado=0;
		for(byte j=0;j<DAO.posicionesCarrera.length;j++)
		{
			byte posicion = UtilidadesDatos.indexOfByte(piloto,DAO.posicionesCarrera[j],(byte)(1));
			if(posicion != -1)
			{
				acumulado = (short)(acumulado+puntosPosicion(posicion));
			}
		}
		return acumulado;
	}
	
	/**
	 * Points by finishing position: 10, 8, 6, 5, 4, 3, 2 and 1 for places 1 to 8. Every other
	 * position scores 0.
	 */
	private short puntosPosicion(byte posicion)
	{
		switch(posicion)
		{
			case 1: return 10;
			case 2: return 8;
			case 3: return 6;
			case 4: return 5;
			case 5: return 4;
			case 6: return 3;
			case 7: return 2;
			case 8: return 1;
			default: return 0;
		}
	}
	
	
	/**
	 * Display.getDisplay returns the same Display each time for this MIDlet, so calling it again
	 * does not create new state.
	 */
	public Display obtenerDisplay()
    {
        return Display.getDisplay(this);
    }
	
	/**
	 * Saves the positions through PosicionesRS. It is called on pause and on exit, and errors are
	 * only printed.
	 */
	private void cerrarRecords()
	{
		try
		{
			PosicionesRS.obtener().guardar();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}
 
    /**
     * The positions are saved before the display is cleared. destroyApp is called directly because
     * after notifyDestroyed the platform does not call it again.
     */
    public void salir()
    {
    	cerrarRecords();
        obtenerDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

	/**
	 * Does nothing; the positions are saved only in salir and pauseApp.
	 */
	public void destroyApp(boolean unconditional)
	{
		
	}

	/**
	 * Saves the positions each time the platform pauses the application.
	 */
	public void pauseApp()
	{
		cerrarRecords();
	}

	/**
	 * Shows the start image through SplashScreen, passing listaPrincipal as the following screen
	 * and this object as a Runnable. If the image fails to load it is passed as null.
	 */
	public void startApp()
	{
		Image imagenInicio = null;
		try
		{
			imagenInicio = Image.createImage("/res/entrada.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		new SplashScreen(this, obtenerDisplay(), listaPrincipal, imagenInicio).start();
	}

	
	/**
	 * Creates the positions store if it is missing and then loads it, in that order so that cargar
	 * has a store to read on first launch.
	 */
	public void run()
	{
		inicializarPosiciones();
		cargarPosiciones();
	}

}
