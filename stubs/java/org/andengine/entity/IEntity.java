// Headless stand-in for the AndEngine interface IEntity.
package org.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);
}
