package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One season of the magazine list: its id and its image.
 */
public class Temporadas {

	private int id;
	private String temporada;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTemporada() {
		return temporada;
	}

	public void setTemporada(String temporada) {
		this.temporada = temporada;
	}
}
