package cn.talvotor.base.vo;

import java.io.Serializable;

/**
 * @ClassName: VO
 * @Description:  值对象，可序列化，便于传递
 *
 */
public interface VO extends Serializable {

}
