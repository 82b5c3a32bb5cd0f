// Stand-in for a vendor type the Hilt graph binds.
package com.calverex.smart.family.usecase.interf;

public interface IRoomTagUseCase {
}
