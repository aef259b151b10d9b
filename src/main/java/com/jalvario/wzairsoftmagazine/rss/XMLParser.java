/*
 * Downloads an RSS document from a URL and turns each rss/channel/item element into a
 * NoticiasOfertas object using android.sax path listeners. parse() builds the element path,
 * registers the listeners, then streams the response through Xml.parse. The item start listener
 * puts a fresh object in the shared ofertas field, child listeners fill it as their closing tags
 * arrive, and the item end listener appends it. Elements at any other path are ignored, and each
 * parse() call starts a new list.
 */
package com.jalvario.wzairsoftmagazine.rss;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.jalvario.wzairsoftmagazine.adapters.NoticiasOfertas;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XMLParser {

    private ArrayList<NoticiasOfertas> noticiasOfertasArray;
    /**
     * The item being filled; it is only valid between an item's start and end events, which is why
     * every child listener writes into it.
     */
    private NoticiasOfertas ofertas;
    private URL rssUrl;
    private RootElement root;
	private Element channel;
	private Element item;
	private Element enclosure;

    /**
     * A malformed address fails here, wrapped in a RuntimeException, rather than later in parse().
     */
    public XMLParser(String rssUrl) {
        try {
            this.rssUrl = new URL(rssUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
	
	public ArrayList<NoticiasOfertas> parse(){
		noticiasOfertasArray = new ArrayList<NoticiasOfertas>();
		
		root = new RootElement("rss");
		channel = root.getChild("channel");
		item = channel.getChild("item");
		enclosure = item.getChild("enclosure");
		
		item.setStartElementListener(new StartElementListener(){
			public void start(Attributes attrs) {
				ofertas = new NoticiasOfertas();
			}	
		});
		// The item is appended even when some children were absent, so the list has one entry per
		// item element and missing fields keep whatever NoticiasOfertas starts with.
		item.setEndElementListener(new EndElementListener(){
			public void end() {
				noticiasOfertasArray.add(ofertas);
			}	
		});
		// Text listeners fire on the closing tag with the element's whole text, so the value is
		// set once per occurrence of the child.
		item.getChild("title").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				ofertas.setTitle(body);
			}	
		});
		item.getChild("descripcion").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				ofertas.setDescripcion(body);
			}	
		});
		// The cover image comes from the url attribute of enclosure, not from its text;
		// Attributes.getValue gives null when the attribute is absent.
		enclosure.setStartElementListener(new StartElementListener(){
			@Override
			public void start(Attributes attributes) {
				ofertas.setPortada(attributes.getValue("url"));
			}		
		});
		item.getChild("content").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setContenido(body);
			}			
		});
		item.getChild("link").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				ofertas.setLink(body);
			}	
		});
		item.getChild("foto1").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto1(body);
			}			
		});
		item.getChild("foto2").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto2(body);
			}			
		});
		item.getChild("foto3").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto3(body);
			}			
		});
		item.getChild("foto4").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto4(body);
			}			
		});
		item.getChild("foto5").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto5(body);
			}			
		});
		item.getChild("foto6").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto6(body);
			}			
		});
		item.getChild("foto7").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto7(body);
			}			
		});
		item.getChild("foto8").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFoto8(body);
			}			
		});
		item.getChild("ficha").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				ofertas.setFicha(body);
			}			
		});
		
		// The connection is opened only after all listeners are registered, so every event from
		// the stream is handled.
		try (InputStream is = this.getInputStream()) {
			// Any network or parse failure becomes a RuntimeException, so no partial list is
			// returned. The stream is closed either way.
			Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return noticiasOfertasArray;
	}
	
    private InputStream getInputStream() {
        try {
            return rssUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
