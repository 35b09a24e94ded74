/*
 * Shows a splash canvas while a background task runs, then switches the display to the next
 * screen. start makes the canvas current and starts two threads: one runs the task, and the other
 * (run) waits for it. Together they keep the splash up for at least four seconds before showing
 * next. Each instance shows either text or an image, chosen by its constructor.
 */
package co.com.peldato.f1movilme.midlets.util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements Runnable
{
	private Runnable	task;
	private Display		display;
	private Displayable	next;
	private String		text;
	private Image		image;
	private Thread		loader;
	/**
	 * In milliseconds; a task that finishes after 1500 ms leaves the splash up 2500 ms more.
	 */
	private final long	minDuration = 4000L;

	public SplashScreen(Runnable task, Display display, Displayable next, String text)
	{
		this.task = task;
		this.display = display;
		this.next = next;
		this.text = text;
	}

	public SplashScreen(Runnable task, Display display, Displayable next, Image image)
	{
		this.task = task;
		this.display = display;
		this.next = next;
		this.image = image;
	}

	public void start()
	{
		display.setCurrent(this);
		loader = new Thread(this.task);
		loader.start();
		new Thread(this).start();
	}

	/**
	 * Text is centered on the clip and offset by the clip origin, while an image is centered on
	 * the clip width and height alone.
	 */
	protected void paint(Graphics g)
	{
		short xMid = (short)(g.getClipWidth()/2);
		short yMid = (short)(g.getClipHeight()/2);

		g.setColor(255,255,255);
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		g.setColor(0,0,0);
		if (image == null)
		{
			// Draws text in the middle
			short xPos = (short)(xMid + g.getClipX());
			short yPos = (short)(yMid + g.getClipY());
			g.drawString(this.text, xPos, yPos, Graphics.HCENTER|Graphics.BASELINE);
		}
		else
		{
			// Draws an image in the middle
			g.drawImage(this.image, xMid, yMid, Graphics.HCENTER|Graphics.VCENTER);
		}
	}

	public void run()
	{
		long startTime = System.currentTimeMillis();
		try
		{
			this.loader.join();
			long difference = (System.currentTimeMillis() - startTime);
			if (difference < minDuration)
			{
				Thread.sleep(minDuration - difference);
			}
			display.setCurrent(next);
		}
		catch (InterruptedException e)
		{
			// When interrupted, next is never made current.
			e.printStackTrace();
		}
	}
}
