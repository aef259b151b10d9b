/*
 * Downloads an RSS document and maps each rss/channel/item element to a Colaboradores object
 * through android.sax path listeners. parse() registers the listeners first and then feeds the
 * response to Xml.parse. An item start creates a new object in the shared colaboradores field,
 * each recognised child tag copies its text into it on close, and the item end appends it to the
 * list. Unlisted tags and elements outside that path are skipped.
 */
package com.jalvario.wzairsoftmagazine.rss;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.jalvario.wzairsoftmagazine.adapters.Colaboradores;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XMLParserColaboradores {

    private ArrayList<Colaboradores> colaboradoresArray;
    /**
     * This field is shared by all listeners and replaced at each item start, so one object never
     * collects fields from two items.
     */
    private Colaboradores colaboradores;
    private URL rssUrl;
    private RootElement root;
	private Element channel;
	private Element item;

    /**
     * A malformed address throws a RuntimeException here, before any network access.
     */
    public XMLParserColaboradores(String rssUrl) {
        try {
            this.rssUrl = new URL(rssUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
	
	public ArrayList<Colaboradores> parse(){
		colaboradoresArray = new ArrayList<Colaboradores>();
		
		root = new RootElement("rss");
		channel = root.getChild("channel");
		item = channel.getChild("item");
		
		item.setStartElementListener(new StartElementListener(){
			public void start(Attributes attrs) {
				colaboradores = new Colaboradores();
			}	
		});
		// An item is added even if it had no recognised children, so a feed with three item
		// elements yields three entries.
		item.setEndElementListener(new EndElementListener(){
			public void end() {
				colaboradoresArray.add(colaboradores);
			}	
		});
		item.getChild("nombre").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setNombre(body);
			}	
		});
		item.getChild("direccion").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setDireccion(body);
			}	
		});
		item.getChild("ciudad").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setCiudad(body);
			}	
		});
		item.getChild("telefono").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setTelefono(body);
			}	
		});
		item.getChild("email").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setEmail(body);
			}	
		});
		// Coordinates are kept as the raw text of the tag; no number conversion or range check
		// happens here, so a value such as "40.4" is passed on unchanged.
		item.getChild("latitud").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setLatitud(body);
			}	
		});
		item.getChild("longitud").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setLongitud(body);
			}	
		});
		item.getChild("foto1").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setFoto1(body);
			}	
		});
		item.getChild("foto2").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setFoto2(body);
			}	
		});
		item.getChild("foto3").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setFoto3(body);
			}	
		});
		item.getChild("foto4").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setFoto4(body);
			}	
		});
		item.getChild("facebook").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setFacebook(body);
			}	
		});
		item.getChild("twitter").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setTwitter(body);
			}	
		});
		item.getChild("web").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setWeb(body);
			}	
		});
		item.getChild("descripcion").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setDescripcion(body);
			}	
		});
		item.getChild("logo").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setLogo(body);
			}	
		});
		// Stored as text like every other field; whatever the tag holds goes to setValor without
		// validation.
		item.getChild("valor").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setValor(body);
			}	
		});
		// logo2 is a separate tag from logo, matched by its exact name, and each fills its own
		// setter.
		item.getChild("logo2").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				colaboradores.setLogo2(body);
			}	
		});
		
		try (InputStream is = this.getInputStream()) {
			// Any network or parse failure becomes a RuntimeException, so no partial list is
			// returned. The stream is closed either way.
			Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return colaboradoresArray;
	}
	
    /**
     * Opens the connection with URLConnection defaults; an IOException is rethrown unchecked and
     * then wrapped again by the catch in parse().
     */
    private InputStream getInputStream() {
        try {
            return rssUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
