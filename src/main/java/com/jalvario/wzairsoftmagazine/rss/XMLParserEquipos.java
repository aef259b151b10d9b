/*
 * Fetches an RSS document and converts each rss/channel/item element into an Equipos object with
 * android.sax path listeners. The item start listener places a new object in the shared equipos
 * field, child listeners copy tag text into it as each tag closes, and the item end listener
 * appends it to the list. Only parse() touches the network; the constructor just validates the
 * address.
 */
package com.jalvario.wzairsoftmagazine.rss;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.jalvario.wzairsoftmagazine.adapters.Equipos;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XMLParserEquipos {

    private ArrayList<Equipos> equiposArray;
    /**
     * This is the item under construction. It is replaced at each item start, so values never leak
     * from one team entry into the next.
     */
    private Equipos equipos;
    private URL rssUrl;
    private RootElement root;
	private Element channel;
	private Element item;

    /**
     * The stack trace is printed before rethrowing, so a malformed address is both logged and
     * fails construction.
     */
    public XMLParserEquipos(String rssUrl) {
        try {
            this.rssUrl = new URL(rssUrl);
        } catch (MalformedURLException e) {
        	e.printStackTrace();
            throw new RuntimeException(e);
        }        
    }
	
	public ArrayList<Equipos> parse(){
		// A new list is made on every call, so calling parse() twice fetches the feed again and
		// returns independent results.
		equiposArray = new ArrayList<Equipos>();
		
		root = new RootElement("rss");
		channel = root.getChild("channel");
		item = channel.getChild("item");
		
		item.setStartElementListener(new StartElementListener(){
			public void start(Attributes attrs) {
				equipos = new Equipos();
			}	
		});
		// Runs once per closing item tag, so the list order matches the order of items in the
		// feed.
		item.setEndElementListener(new EndElementListener(){
			public void end() {
				equiposArray.add(equipos);
			}	
		});
		item.getChild("nombre").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setNombre(body);
			}	
		});
		item.getChild("ciudad").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setCiudad(body);
			}	
		});
		item.getChild("pais").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setPais(body);
			}	
		});
		item.getChild("email").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setEmail(body);
			}	
		});
		// foto1 to foto8 are distinct tags, each with its own listener; a photo tag absent from an
		// item leaves that setter uncalled.
		item.getChild("foto1").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto1(body);
			}	
		});
		item.getChild("foto2").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto2(body);
			}	
		});
		item.getChild("foto3").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto3(body);
			}	
		});
		item.getChild("foto4").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto4(body);
			}	
		});
		item.getChild("foto5").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto5(body);
			}	
		});
		item.getChild("foto6").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto6(body);
			}	
		});
		item.getChild("foto7").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto7(body);
			}	
		});
		item.getChild("foto8").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFoto8(body);
			}	
		});
		item.getChild("facebook").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setFacebook(body);
			}	
		});
		item.getChild("twitter").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setTwitter(body);
			}	
		});
		item.getChild("web").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setWeb(body);
			}	
		});
		item.getChild("youtube").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setYoutube(body);
			}	
		});
		item.getChild("descripcion").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setDescripcion(body);
			}	
		});
		item.getChild("logo").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {				
				equipos.setLogo(body);
			}	
		});
		
		try (InputStream is = this.getInputStream()) {
			// Any network or parse failure becomes a RuntimeException, so no partial list is
			// returned. The stream is closed either way.
			Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The list is empty when the channel has no item elements.
        return equiposArray;
	}
	
    /**
     * Any IOException from opening the connection is rethrown unchecked, and parse() wraps it once
     * more.
     */
    private InputStream getInputStream() {
        try {
            return rssUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
