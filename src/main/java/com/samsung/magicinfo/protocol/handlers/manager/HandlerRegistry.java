package com.samsung.magicinfo.protocol.handlers.manager;

import java.util.List;

/**
* Handler Registry 
*/

public class HandlerRegistry {
	
	/**
	 * HandlerChain
	 */
	private List chain;
	
	/**
	 * sethandlerchain
	 * @param chain chain
	 */
	public void setHandlerChain(List chain){
		// Keeps the given list reference; the chain stays null until this is called.
		this.chain = chain;
	}
	
	/**
	 * gethandlerchain
	 * @return chain
	 */
	public List getHandlerChain(){
		return chain;
	}

}
