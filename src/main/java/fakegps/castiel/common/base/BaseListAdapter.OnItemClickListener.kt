/*
 * Generic marker interface with no members, parameterised by item type T.
 */
package fakegps.castiel.common.base

interface OnItemClickListener<T>
